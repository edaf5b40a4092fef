/*
 * Shows the launcher page and wires five buttons through openOnClick, each starting one fixed
 * activity. It keeps no state between taps.
 */
package com.beltario.yander.imagination;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's first page: one button for each screen that no other screen opens.
 */
public class oFirstPagePage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_first_page_page);

        openOnClick(R.id.open_chat, oChambrechat.class);
        openOnClick(R.id.open_games, oListgame.class);
        openOnClick(R.id.open_more_apps, Moreapps.class);
        openOnClick(R.id.open_store, Store.class);
        openOnClick(R.id.open_mcpe1, Mcpe1.class);
    }

    /**
     * The listener captures the target class, so every tap starts a new explicit Intent from this
     * activity. An id missing from the layout makes findViewById return null, and this line then
     * throws.
     */
    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(oFirstPagePage.this, screen));
            }
        });
    }
}
