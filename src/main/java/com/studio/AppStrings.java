package com.studio;

public final class AppStrings {

	public static final int base64_enc_app_purchase = R.string.base64_enc_app_purchase;
}
