/*
 * Reuses oAccpetCall with the video layout, assigned in the constructor before onCreate reads it.
 */
package com.beltario.yander.imagination;

/**
 * The video call in progress, opened when oWaitingVideeo is accepted: the character's picture and
 * the same hang-up control as oAccpetCall.
 */
public class oAccpetVideo extends oAccpetCall {

    public oAccpetVideo() {
        layout = R.layout.activity_o_accpet_video;
    }
}
