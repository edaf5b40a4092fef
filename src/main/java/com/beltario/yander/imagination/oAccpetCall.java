/*
 * Shows the in-call screen and closes it when the hang-up view is tapped. The layout it inflates
 * is taken from the layout field when onCreate runs.
 */
package com.beltario.yander.imagination;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The call in progress, opened when oWaitingCall is accepted: the character's picture and name,
 * and a hang-up control that ends the screen.
 */
public class oAccpetCall extends AppCompatActivity {
    /**
     * onCreate reads this field, so a subclass constructor that assigns it chooses the layout that
     * is shown.
     */
    int layout = R.layout.activity_o_accpet_call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);

        findViewById(R.id.hang_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
