// Stand-in for the maker's own billing helper com.tumen (a billing service, not rebuilt): the store answers
// unpaid, and nothing is credited. Only a test's own call to setPaid(true) makes it answer paid; then the
// pack of the SKU is credited through GlobalVariables.setPayCoin.
package com.tumen;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.game.slotgame.GlobalVariables;

public class InAppBilling {
	private static final InAppBilling instance = new InAppBilling();
	private boolean paid = false;

	public static InAppBilling getInstance() {
		return instance;
	}

	public void initConfiguration(Activity activity) {
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void purchaseItem(String sku) {
		if (!paid) {
			Log.d("InAppBilling", "purchase of " + sku + " not paid");
			return;
		}
		GlobalVariables.getInstance().setPayCoin(LAppInfo.getInstance().sSkuList.indexOf(sku));
	}
}
