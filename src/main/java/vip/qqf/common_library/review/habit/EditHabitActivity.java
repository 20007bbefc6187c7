/*
 * Screen listing habits in a three-column grid backed by a HabitAdapter built with 0, with a back
 * button that closes it. The banner is requested before super.onCreate and the layout are set up.
 */
package vip.qqf.common_library.review.habit;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.bridge.AdBridge;

import vip.qqf.common_library.R;

public class EditHabitActivity extends AppCompatActivity {

    private HabitAdapter allAdapter = new HabitAdapter(0);

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AdBridge.showBanner(this, false,"#ffffff", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_habit);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        RecyclerView rvAll = findViewById(R.id.rv_all);
        rvAll.setLayoutManager(new GridLayoutManager(this, 3));
        rvAll.setAdapter(allAdapter);
        // Data is loaded only after the adapter is attached to the list, so the grid shows what
        // initData adds.
        allAdapter.initData();
    }
}
