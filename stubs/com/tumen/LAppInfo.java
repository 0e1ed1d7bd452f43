// Stand-in for the maker's own billing helper com.tumen (served by no registry): the SKUs of the six coin
// packs, in the order of GlobalVariables.CoinsArray.
package com.tumen;

import java.util.ArrayList;
import java.util.Arrays;

public class LAppInfo {
	private static final LAppInfo instance = new LAppInfo();
	public final ArrayList<String> sSkuList = new ArrayList<String>(Arrays.asList(
			"coins_3000", "coins_10000", "coins_25000", "coins_60000", "coins_300000", "coins_800000"));

	public static LAppInfo getInstance() {
		return instance;
	}
}
