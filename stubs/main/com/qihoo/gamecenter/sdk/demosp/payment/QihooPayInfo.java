// Stand-in for the 360 game SDK demo's pay info: the values of one payment.
package com.qihoo.gamecenter.sdk.demosp.payment;

/**
 * Holds each payment value as a String behind plain getters and setters; the two extension fields
 * have getters but no setters, so they always read null.
 */
public class QihooPayInfo {
	private String productName, productId, moneyAmount, notifyUri, appName, appUserName, appUserId,
			qihooUserId, accessToken, appOrderId, exchangeRate, appExt1, appExt2;

	public String getProductName() { return productName; }
	public void setProductName(String value) { productName = value; }
	public String getProductId() { return productId; }
	public void setProductId(String value) { productId = value; }
	public String getMoneyAmount() { return moneyAmount; }
	public void setMoneyAmount(String value) { moneyAmount = value; }
	public String getNotifyUri() { return notifyUri; }
	public void setNotifyUri(String value) { notifyUri = value; }
	public String getAppName() { return appName; }
	public void setAppName(String value) { appName = value; }
	public String getAppUserName() { return appUserName; }
	public void setAppUserName(String value) { appUserName = value; }
	public String getAppUserId() { return appUserId; }
	public void setAppUserId(String value) { appUserId = value; }
	public String getQihooUserId() { return qihooUserId; }
	public void setQihooUserId(String value) { qihooUserId = value; }
	public String getAccessToken() { return accessToken; }
	public void setAccessToken(String value) { accessToken = value; }
	public String getAppOrderId() { return appOrderId; }
	public void setAppOrderId(String value) { appOrderId = value; }
	public String getExchangeRate() { return exchangeRate; }
	public void setExchangeRate(String value) { exchangeRate = value; }
	public String getAppExt1() { return appExt1; }
	public String getAppExt2() { return appExt2; }
}
