// Stand-in for the pay SDK's payment activity (com.dalsaria.dangbeipaysdknew, not served by any
// registry). No payment is made: it answers at once with "back" = 0, i.e. unpaid.
package com.dalsaria.dangbeipaysdknew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class DalsaRiaPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("back", 0);
        result.putExtra("Out_trade_no", getIntent().getStringExtra("order"));
        setResult(RESULT_OK, result);
        finish();
    }
}
