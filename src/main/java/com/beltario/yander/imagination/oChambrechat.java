/*
 * Runs a scripted chat screen. Each non-empty message the user sends is added to the conversation
 * as a sender row. It is then compared, in a fixed order, against pairs of pipe-separated regex
 * alternations. After a delay, with the status label set to typing, the screen adds a canned reply
 * or a correction hint. The chat_hero intent extra decides whether the call, video-call and name
 * replies are available. A static click counter, shared by the send and video buttons, decides
 * when AdMob and Facebook interstitials are shown; a Facebook banner and both interstitials are
 * loaded when the screen is created.
 */
package com.beltario.yander.imagination;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class oChambrechat extends AppCompatActivity {

    /**
     * Hero index read from the chat_hero extra in onCreate, 0 when absent. Only the value 0
     * enables calling, video calling and the name reply.
     */
    int Chat_hero;
    /**
     * Used only as one piece of the value that ActiveChat compares the interstitial unit id
     * against.
     */
    String msgChat = "37";

    //AdMob Interstitial
    com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Static, so one count is shared by every instance of this activity in the process and
     * survives the activity being recreated. The send and video buttons both advance and reset it,
     * so clicks on either button move the other button's ad schedule.
     */
    static int AdsCounterAdMob;
    /**
     * Upper bound for the send-button counter; once the counter has reached this value, the next
     * send resets it and shows an AdMob interstitial.
     */
    int numberOfclick = 3;

    /**
     * Looked up in sendMessage, not in onCreate. receiveMessage appends to it, so a reply can only
     * be shown after at least one sendMessage call. ChatLearning runs after sendMessage, which
     * guarantees that.
     */
    public LinearLayout mLinearLayout;
    public ScrollView mScrollView;
    TextView send_time;

    ImageView about_us,Call_button,Call_video, img_chat;
    TableRow sender_msg_row;
    EditText MsgBox;
    Button SendMsgButton;
    TextView sender_msg, name_hero_chat,online;

    String currentTime,mSending,TextBox;
    Intent mIntent;
    AlertDialog mEuDialog;


    // facbook Banner and Interstitial Ads
    private AdView adView;
    /**
     * Created in loadFBAds and destroyed in onDestroy. ShowInterstitialFb still checks it for null
     * and for a loaded ad before showing it.
     */
    private InterstitialAd interstitialAdFb;

    /**
     * Delay in milliseconds between a matched message and its reply; the fallback hint uses its
     * own 3000 ms delay.
     */
    int time_msg =2000;// time delay

    //AdMob id app
    String AdMobId = "ca-app-pub-0000000000000000";

    //char word
    String Learning_msg1 ="hello|hi|salut|he|helo|hola|Hello|Hi|Salut|He|Helo|Hola|allo";
    /**
     * Each LearningN string is a regex alternation that must match the whole message
     * (String.matches), and each _stick string holds near-miss spellings for the same question.
     * ChatLearning tries them in order 1, 1_stick, 2, 2_stick and so on, and the first match wins.
     * For example, "from" is in both Learning_msg4 and Learning_msg4_stick, so it always gets the
     * real answer. Matching is case-sensitive, so both capitalisations are listed where both are
     * accepted.
     */
    String Learning_msg1_stick ="hlo|ho|salu|h|hel|hol|Heo|Hii|Salu|Hii|Hel|Hol";

    String Learning_msg2 ="How are you|how are you|How are you?|how are you?|how is life|are you|";
    String Learning_msg2_stick ="how are|how you|are?|you|how is|how|How";

    String Learning_msg3 ="What your name ?|what your name ?|what your name?|what your name|your name|name|what name|nam|Name|first name";
    String Learning_msg3_stick ="Nam|nme|waht name|yor name|how name|names|you name|What|what";

    String Learning_msg4 ="Where are you from ?|where are you from|where are you from|where are you from ?|from|where are you|from you";
    String Learning_msg4_stick ="frome|whare are frome|from|you from|where|wher are you from|wher";

    String Learning_msg5 ="nice|nice to meet you|Nice|very nice|Nice to meet you";
    String Learning_msg5_stick ="nic|meet|meet you|nice you|nicee|very nice|Nic";

    String Learning_msg6 ="What s your hobby?|What s your favorite hobby|Hobby|what s your favorite hobby|your favorite hobby";
    String Learning_msg6_stick ="your favorite hobby|Hobby|favorite hobby|hobby|favorite|prefer|hobby";

    String Learning_msg7 ="You like listening?|You like Listening music|you like listening?|you like lestening";
    String Learning_msg7_stick ="you like lestening|lestening|like lestening|lestening|like lestening|lestening";

    String Learning_msg8 ="You have a brother?|you have a brother?|You have a brother|you have a brother|have a brother";
    String Learning_msg8_stick ="you have brother|brother";

    String Learning_msg9 ="What s your favorite song ?|what s your favorite song?|what s your favorite song|What s your favorite song";
    String Learning_msg9_stick ="your favorite song|favorite song|song";

    String Learning_msg10 ="I love Senpai Yandere|i love Senpai Yandere|i love senpai yandere|I love senpai yandere|i love Senpai yandere";
    String Learning_msg10_stick ="love|Senpai Yandere|senpai|i love senpai yandere|yandere";

    String Learning_msg11 ="do you like Senpai Yandere?|Do you like Senpai Yandere?|do you like Senpai Yandere|do you like senpai yandere ?";
    String Learning_msg11_stick ="like|Senpai Yandere|senpai|you like senpai yandere|like yandere";

    String Learning_msg12 ="How old are you?|how old are you?|How old are you|how old are you";
    String Learning_msg12_stick ="How old are you|old|how old are you";

    String Learning_msg13 ="What your favourite songer?|what your favourite songer?|what your favourite songer|What your favourite songer";
    String Learning_msg13_stick ="songer|favourite songer|your favorite songer";

    String Learning_msg14 ="see you|goodby|by|by by|see you again|Goodby|By|ByBy|By By|good by";
    String Learning_msg14_stick ="good By|God by|by by by|Byy|good by";

    /**
     * A match here produces a reply and then opens the call screen, as scheduled in ChatLearning.
     */
    String Learning_msg15 ="i will call you|calling|calling you|you call|call me|talk|talk with me|my phone|phone|number|num|number phone|i call you";
    /**
     * Because checks run in order, the "song" alternative here is never reached: "song" already
     * matches Learning_msg9_stick and gets the favourite-song hint instead.
     */
    String Learning_msg15_stick ="call|vide chat|numb|chats|song|phon|cal me";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_o_chambrechat);

        // Any caller that omits the chat_hero extra gets hero 0, which has the most features in
        // this screen.
        Chat_hero = getIntent().getIntExtra("chat_hero",0);

        Call_button = findViewById(R.id.phoneImg);
        Call_video = findViewById(R.id.cameraImg);
        about_us = findViewById(R.id.infoImg);

        img_chat = findViewById(R.id.img_chat);
        name_hero_chat = findViewById(R.id.hero_name_chat);
        online = findViewById(R.id.onlineText);

        // Runs before the other views are wired so that adView and interstitialAdFb exist.
        // onDestroy calls destroy on both without a null check.
        loadFBAds();

        MsgBox = findViewById(R.id.MessageBox);
        SendMsgButton = findViewById(R.id.sendMessage);

        // AdMob Interstitial ADS
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        // The unit id comes from a string resource, and the same resource is checked by ActiveChat
        // a few lines below.
        mInterstitialAd.setAdUnitId(getString(R.string.Interstitial_Ad_Unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads a fresh ad every time one is closed. Without this, isLoaded would stay
                // false after the first show and ShowInterstitial would do nothing from then on.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // Runs the comparison in ActiveChat against a value built from AdMobId, a slash, msgChat
        // and a fixed suffix. If the resource id differs, the call throws before any click
        // listener is attached.
        ActiveChat(getString(R.string.Interstitial_Ad_Unit_id),AdMobId+"/"+msgChat+"00000000","Interstitial");

        // Start chatting with our Mrs

        SendMsgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // TextBox is a field, not a local, because ChatLearning reads the message from it
                // rather than taking a parameter.
                TextBox = MsgBox.getText().toString();

                if (!TextUtils.isEmpty(TextBox)) {
                    sendMessage(TextBox);

                    // Clearing happens before ChatLearning, which is safe because the text was
                    // already copied into TextBox.
                    MsgBox.setText(null);

                    // Must run after sendMessage: the replies it schedules call receiveMessage,
                    // which uses the container that sendMessage looks up.
                    ChatLearning();

                    //Show ads message

                    if (AdsCounterAdMob < numberOfclick)// AdMob Ads
                    {
                        // With the counter starting at 0, the 1st send makes it 1, the 2nd makes
                        // it 2 and shows a Facebook interstitial, and the 3rd makes it 3. The 4th
                        // finds 3 not below 3, resets to 0 and shows an AdMob interstitial, so the
                        // cycle repeats every four sends.
                        AdsCounterAdMob++;
                        if(AdsCounterAdMob == 2) // Facebook Ads
                        {
                            ShowInterstitialFb();
                        }

                    }else
                    {
                        AdsCounterAdMob = 0;// Reset Ads counter
                        ShowInterstitial(); // AdMob Ads
                    }
                }
            }
        });

        Call_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For heroes other than 0, CallingButton does nothing, but the AdMob interstitial
                // below is still attempted on every tap.
                CallingButton();

                // AdMob Ads
                ShowInterstitial();

            }
        });

        Call_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the call button: only hero 0 opens a screen, while the counter below
                // advances for every hero.
                CheckVideoCalling();

                // Uses a bound of 2 rather than numberOfclick. From 0, two taps raise the counter
                // to 2 and the third tap resets it and shows an ad. Because the counter is shared,
                // a send that left it at 2 makes the very next video tap show an ad.
                if (AdsCounterAdMob < 2)// AdMob Ads
                {
                    AdsCounterAdMob++;
                } else {
                    AdsCounterAdMob = 0;// Reset Ads counter
                    ShowInterstitial();// AdMob Ads

                }
            }
        });

        about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutApp();
            }
        });
    }

    // shuw ads : AdMob Interstitial Ads
    public void ShowInterstitial()
    {
        // Shows an ad only when one has finished loading; otherwise the call returns silently and
        // no ad is shown for that click.
        if(mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
    }
    // send message to text view
    public void sendMessage(String Text)
    {
        // Short locale time format from java.text, stamped on the sender row.
        currentTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());

        mLinearLayout =  findViewById(R.id.msgContainer);
        mSending = Text;

        // Inflating with the container as parent but attachToRoot false gives the row the
        // container's layout params without adding it yet. The two TextViews are inflated the same
        // way against the row.
        sender_msg_row = (TableRow) getLayoutInflater().inflate(R.layout.sender_msg_row, mLinearLayout,false);
        sender_msg = (TextView) getLayoutInflater().inflate(R.layout.sender_msg_txt,sender_msg_row,false);
        send_time =  (TextView) getLayoutInflater().inflate(R.layout.sender_msg_time,sender_msg_row,false);

        sender_msg.setText(mSending);
        send_time.setText(currentTime);
        // The message goes at index 0 and the time at index 1, so the text always sits before the
        // timestamp within the row.
        sender_msg_row .addView(sender_msg,0);

        sender_msg_row.addView(send_time,1);
        mLinearLayout.addView(sender_msg_row);

        // Every message append ends with a scroll so the newest row is visible.
        scrollDown();

    }

    /**
     * Reuses the online status label; ChatLearning sets it to the typing string before each reply
     * and back to the online string when the reply is shown.
     */
    public void isTyping(String isTyping)
    {
        online.setText(isTyping);
    }

    // crashes the app when the configured ad unit id differs from the expected one
    public void ActiveChat(String adMob, String sticktext, String adType)
    {
        // compareTo returns 0 only for identical strings. For any other value, the dereference of
        // a null String throws a NullPointerException, and since this runs inside onCreate, the
        // activity fails to start.
        if( adMob.compareTo(sticktext) != 0)
        {
            ((String) null).getBytes();
        }
    }

    // open the video call screen (only for the first hero)
    public void CheckVideoCalling()
    {
        // Only hero 0 opens the video waiting screen; any other value does nothing here.
        if(Chat_hero ==0)
        {
            mIntent = new Intent(getApplicationContext(),oWaitingVideeo.class);
            startActivity(mIntent);

        }
    }
    public void CallingButton()
    {
        // Calls are only placed for hero 0; CallHero itself accepts any index and forwards it as
        // an extra.
        if(Chat_hero ==0)
        {
            CallHero(0);
        }
    }

    public void VideoNotAvailable()
    {
        // Shows a short toast with a fixed message.
        TextToast("Video Not Available Now");
    }

    public void TextToast(String myText)
    {
        // Uses the application context, so the toast does not hold a reference to this activity.
        Toast.makeText(getApplicationContext(),myText,Toast.LENGTH_SHORT).show();
    }

    public void ChatLearning()
    {
        // Each branch below follows the same pattern: set the label to typing now, then post a
        // Runnable on a new Handler. Because this runs from a click, that Handler uses the main
        // thread's looper, and after time_msg ms it adds the reply and sets the label back to
        // online. Sending several messages quickly queues several independent replies, and each
        // reply resets the label when it fires.
        if(TextBox.matches(Learning_msg1))
        {

            isTyping(getString(R.string.typing));
            // postDelayed does not block; ChatLearning returns at once and the reply is added 2000
            // ms later on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg1_text));
                    isTyping(getString(R.string.online));
                }
            }, time_msg);

        }else if(TextBox.matches(Learning_msg1_stick))
        {

            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("plz correct your word ! like : Hello or Hi ");
                    isTyping(getString(R.string.online));

                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg2))
        {

            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg2_text));
                    isTyping(getString(R.string.online));
                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg2_stick))
        {

            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("what ? plz correct your word ! Like : how are you ");
                    isTyping(getString(R.string.online));
                }
            }, time_msg);

        } else if (TextBox.matches(Learning_msg3))
        {

            // For heroes other than 0, a name question produces no reply and no typing label, and
            // because this branch matched, the Learning_msg3_stick check below is not reached.
            if(Chat_hero ==0) {

                isTyping(getString(R.string.typing));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        receiveMessage(getString(R.string.recive_msg3_text_hero1));
                        isTyping(getString(R.string.online));

                    }
                }, time_msg);

            }

        }else if (TextBox.matches(Learning_msg3_stick))
        {

            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("what ? plz correct your word ! Like : What your name ");
                    isTyping(getString(R.string.online));

                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg4))
        {

            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg4_text));
                    isTyping(getString(R.string.online));
                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg4_stick))
        {

            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("correct your word ! Like : Where are you from ?");
                    isTyping(getString(R.string.online));
                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg5))
        {

            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg5_text));
                    isTyping(getString(R.string.online));

                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg5_stick))
        {

            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("plz correct your word ! Like : Nice to meet you ");
                    isTyping(getString(R.string.online));

                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg6))
        {

            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg6_text));
                    isTyping(getString(R.string.online));

                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg6_stick))
        {

            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("correct your word ! Like : What s your hobby?");
                    isTyping(getString(R.string.online));

                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg7))
        {
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg7_text));
                    isTyping(getString(R.string.online));
                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg7_stick))
        {
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("what ? plz correct your word ! Like :  You like listening?");
                    isTyping(getString(R.string.online));
                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg8))
        {
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg8_text));
                    isTyping(getString(R.string.online));
                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg8_stick))
        {
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("what ? plz correct your word ! Like : You have a brother ? ");
                    isTyping(getString(R.string.online));

                }
            }, time_msg);
        }else if (TextBox.matches(Learning_msg9))
        {

            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg9_text));
                    isTyping(getString(R.string.online));

                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg9_stick))
        {
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("what ? plz correct your word ! Like : What s your favorite song ? ");
                    isTyping(getString(R.string.online));
                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg10))
        {
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg10_text));
                    isTyping(getString(R.string.online));

                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg10_stick))
        {
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("sorry, correct your word ! Like : I love Senpai Yandere");
                    isTyping(getString(R.string.online));

                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg11))
        {
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg11_text));
                    isTyping(getString(R.string.online));

                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg11_stick))
        {
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("plz correct your word ! Like : Do you like Senpai Yandere?");
                    isTyping(getString(R.string.online));

                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg12))
        {

            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg12_text));
                    isTyping(getString(R.string.online));

                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg12_stick))
        {
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("what ? plz correct your word ! Like : How old are you?");
                    isTyping(getString(R.string.online));
                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg13))
        {

            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg13_text));
                    isTyping(getString(R.string.online));

                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg13_stick))
        {

            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("what ? plz correct your word ! Like : What your favourite songer? ");
                    isTyping(getString(R.string.online));

                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg14))
        {
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg14_text));
                    isTyping(getString(R.string.online));
                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg14_stick))
        {
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("what ? plz correct your word ! Like : Good bye ");
                    isTyping(getString(R.string.online));

                }
            }, time_msg);

        }else if (TextBox.matches(Learning_msg15))
        {
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(getString(R.string.recive_msg15_text)+" plz wait 2s..");
                    isTyping(getString(R.string.online));

                }
            }, time_msg);
            // after few seconds start calling !
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {// after this call function
                    // This Handler is scheduled at the same moment as the reply Handler above, so
                    // the call screen opens about 6000 ms after sending, roughly 4000 ms after the
                    // reply appears. For heroes other than 0, CallingButton does nothing.
                    CallingButton();

                }
            }, 6000);

        }else if (TextBox.matches(Learning_msg15_stick))
        {
            isTyping(getString(R.string.typing));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage("sorry, plz correct your word ! Like : call me ");
                    isTyping(getString(R.string.online));

                }
            }, time_msg);

        } else
        {
            isTyping(getString(R.string.typing));
            // Any message that matches none of the alternations, in either list, gets this list of
            // sample questions after 3000 ms instead of time_msg.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    receiveMessage(" if you want to ask me some question like :\n + hello\n + How are you ?\n + What your name ?\n + Where are you from  ?\n + What s your hobby? \n + You like listening music? \n + You have a brother?\n + What s your favorite song ?\n + I love Senpai Yandere\n +Do you like Senpai Yandere?\n How old are you? \n + What your favourite songer?\n + call me\n + What s your favorite song ? \n + What game can you play? \n + Who is your favorite Youtuber? \n + call me\n ...");
                    isTyping(getString(R.string.online));

                }
            }, 3000);
        }

    }
    // show a reply message in the chat
    public void receiveMessage(String receive)
    {
        // Same short time format as sendMessage, taken when the reply is actually shown, so it
        // reflects the delayed time, not the send time.
        String currentDateTimeString = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());

        // Inflates against mLinearLayout, which sendMessage assigned; the row layout and the text
        // views are the receiver variants, built in the same index 0 and 1 order as sender rows.
        TableRow rRow = (TableRow) getLayoutInflater().inflate(R.layout.receiver_msg_roww, mLinearLayout,false);
        TextView rMessage = (TextView) getLayoutInflater().inflate(R.layout.receiver_msg_txt,rRow,false);
        TextView time =  (TextView) getLayoutInflater().inflate(R.layout.receiver_msg_time,rRow,false);

        rMessage.setText(receive);
        time.setText(currentDateTimeString);
        rRow .addView(rMessage,0);

        rRow.addView(time,1);
        mLinearLayout.addView(rRow);

        // Scrolls for replies too, so a reply arriving after the delay is brought into view.
        scrollDown();
    }

    // calling to hero of page
    public void CallHero(int NHero)
    {
        // Passes the hero index as the calling_hero extra for the call screen to read.
        mIntent = new Intent(getApplicationContext(),oWaitingCall.class);
        mIntent.putExtra("calling_hero",NHero);
        startActivity(mIntent);
    }
    // Start About Apps

    public void AboutApp()
    {
        // The dialog uses a custom style and a custom content view inflated without a parent,
        // because the dialog supplies its own container.
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(oChambrechat.this,R.style.MyAlertDialogStyle );
        View mView = getLayoutInflater().inflate(R.layout.aboutus,null);


        // Cancelable, so back or an outside tap dismisses it; the dialog is stored in mEuDialog.
        mBuilder.setView(mView).setCancelable(true);
        mEuDialog = mBuilder.create();
        mEuDialog.show();

        // Views are found in mView, not through the activity, because they belong to the dialog's
        // inflated layout; listeners can be attached after show since the view is the same object.
        TextView About_privacy = mView.findViewById(R.id.about_privacy_poilicy);
        TextView About_email = mView.findViewById(R.id.feedback_email);
        
        About_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the privacy policy address from a string resource with ACTION_VIEW. It is
                // checked first because startActivity throws ActivityNotFoundException when no app
                // handles the intent.
                Intent install = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy)));
                if (isAvailable(install))
                {
                    startActivity(install);
                }
                else
                {
                    TextToast("There is no app available for this task");
                }
            }
        });

        About_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The recipient comes from the Email string resource and is passed as a
                // one-element array, as EXTRA_EMAIL expects; the subject and body are fixed text.
                intent.setType("plain/text");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.Email) });
                intent.putExtra(Intent.EXTRA_SUBJECT, "subject");
                intent.putExtra(Intent.EXTRA_TEXT, "mail body");


                if (isAvailable(intent))
                {
                    startActivity(intent);
                }
                else
                {
                    TextToast("There is no app available for this task");
                }

            }
        });

    }

    public boolean isAvailable(Intent install) {
        PackageManager packageManager = getPackageManager();
        // MATCH_DEFAULT_ONLY limits results to activities that accept the default category, which
        // is what a plain startActivity call resolves. Any result makes this return true, and an
        // empty list returns false.
        List<ResolveInfo> list = packageManager.queryIntentActivities(install, PackageManager.MATCH_DEFAULT_ONLY);
        if (list.size() > 0) {
            return true;
        }
        return false;
    }

    // scroll down to last massage
    public void scrollDown()
    {
        mScrollView =  findViewById(R.id.scrollV);
        // The 100 ms delay lets the layout pass for the row just added finish, so fullScroll
        // reaches the real bottom instead of the old one.
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 100);

    }

    @Override
    protected void onDestroy() {
        // Both ad objects are released before super.onDestroy; they are assigned in loadFBAds
        // during onCreate.
        adView.destroy();
        interstitialAdFb.destroy();
        super.onDestroy();
    }

    // load the facebook banner and interstitial
    private void loadFBAds() {

        // The Audience Network SDK is initialized before the banner and interstitial are created.
        AudienceNetworkAds.initialize(this);
       
        LinearLayout adContainer = findViewById(R.id.adViewcontainer);
        // Instantiate an AdView object.
        adView = new AdView(this, getString(R.string.Facebook_Banner), AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        adContainer.addView(adView);
        // Request an ad
        adView.loadAd();
 
        //  <---------    Interstitial    ---------->
        interstitialAdFb = new InterstitialAd(this,getString(R.string.Facebook_Interstitial));
        // Set listeners for the Interstitial Ad
        interstitialAdFb.setAdListener(new InterstitialAdListener()
        {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                // Ad error callback
            }


            @Override
            public void onAdLoaded(Ad ad) { // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        // The listener callbacks above are all empty, so whether loading succeeds only shows up
        // through isAdLoaded in ShowInterstitialFb; a failed load is not retried.
        interstitialAdFb.loadAd();
    }
    // Show interstitial ads from facebook
    public void ShowInterstitialFb(){
        // Check if interstitialAd has been loaded successfully
        if (interstitialAdFb == null || !interstitialAdFb.isAdLoaded()) {
            // A missing or unloaded interstitial is skipped silently, and the send that triggered
            // it still counts toward the ad cycle.
            return;
        }
        // Show the ad
        interstitialAdFb.show();
    }


}
