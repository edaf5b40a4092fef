/*
 * Shows the first game's layout and nothing more; it keeps no state and reads no intent extras.
 */
package com.beltario.yander.imagination;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Game 1, opened from its tile in oListgame: its picture and title.
 */
public class oGame1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_game1);
    }
}
