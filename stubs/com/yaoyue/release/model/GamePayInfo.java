// Stand-in for the YYReleaseSDK's payment info (the channel's billing SDK is not part of this project).
package com.yaoyue.release.model;

public class GamePayInfo {
    private String extInfo, money, notifyUrl, cpOrderId, productId, productName, sign;
    private int productCount;

    public void setExtInfo(String extInfo) { this.extInfo = extInfo; }
    public void setMoney(String money) { this.money = money; }
    public void setNotifyUrl(String notifyUrl) { this.notifyUrl = notifyUrl; }
    public void setCpOrderId(String cpOrderId) { this.cpOrderId = cpOrderId; }
    public void setProductCount(int productCount) { this.productCount = productCount; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setSign(String sign) { this.sign = sign; }
    public String getCpOrderId() { return cpOrderId; }

    @Override
    public String toString() {
        return "GamePayInfo{cpOrderId=" + cpOrderId + ", extInfo=" + extInfo + ", money=" + money
                + ", productId=" + productId + ", productName=" + productName + ", productCount=" + productCount
                + ", notifyUrl=" + notifyUrl + ", sign=" + sign + "}";
    }
}
