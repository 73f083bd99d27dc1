/*
 * First-run instructions screen that prepares the app database when created and lets the user
 * continue only if that succeeded. The result of AppDatabase.lock.prepareDatabase is kept in a
 * holder that the button listener reads. With a ready database the button stores show_info_screen
 * as true in the default shared preferences, opens HomeActivity and closes this screen; otherwise
 * it shows a toast.
 */
package com.brivizo.whousemywifi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.brivizo.whousemywifi.database.AppDatabase;
import com.brivizo.whousemywifi.design.HomeActivity;

import kotlin.jvm.internal.Ref;

import java.io.IOException;

public final class HowToUseActivity extends AppCompatActivity {
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use);
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.prefs = defaultSharedPreferences;
        // A mutable holder is needed because the anonymous listener can only capture effectively
        // final locals, while the try block assigns the result afterwards.
        final Ref.BooleanRef dbReady = new Ref.BooleanRef();
        dbReady.element = false;
        try {
            // lets the IOException handler compile
            if (false) {
                throw (IOException) null;
            }
            // True only when the database is in place; otherwise the button shows the error toast
            // instead of continuing.
            dbReady.element = AppDatabase.lock.prepareDatabase(this);
        } catch (IOException e) {
            // On failure the flag keeps its false value.
            e.printStackTrace();
        }
        ((AppCompatButton) findViewById(R.id.btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (dbReady.element) {
                    SharedPreferences prefs = HowToUseActivity.this.prefs;
                    Boolean flag = Boolean.TRUE;
                    SharedPreferences.Editor editor;
                    // flag is a non-null Boolean, so the String and Integer tests fail and the
                    // Boolean branch runs, calling putBoolean("show_info_screen", true); with this
                    // value the other branches and the exception are never reached.
                    if (flag != null ? (Object) flag instanceof String : true) {
                        editor = prefs.edit();
                        editor.putString("show_info_screen", (String) (Object) flag);
                    } else if ((Object) flag instanceof Integer) {
                        editor = prefs.edit();
                        editor.putInt("show_info_screen", ((Number) (Object) flag).intValue());
                    } else if (flag instanceof Boolean) {
                        editor = prefs.edit();
                        editor.putBoolean("show_info_screen", flag);
                    } else if ((Object) flag instanceof Float) {
                        editor = prefs.edit();
                        editor.putFloat("show_info_screen", ((Number) (Object) flag).floatValue());
                    } else if ((Object) flag instanceof Long) {
                        editor = prefs.edit();
                        editor.putLong("show_info_screen", ((Number) (Object) flag).longValue());
                    } else {
                        throw new UnsupportedOperationException("Not yet implemented");
                    }
                    // apply updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    editor.apply();
                    HowToUseActivity.this.startActivity(new Intent(HowToUseActivity.this, HomeActivity.class));
                    // Finishing after starting Home means back from Home does not return to this
                    // screen.
                    HowToUseActivity.this.finish();
                    return;
                }
                // The user stays on this screen and can press again, but the database is not retried
                // until the activity is created again.
                Toast.makeText(HowToUseActivity.this, "Database is not created, Please reastart application", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
