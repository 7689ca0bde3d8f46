/*
 * Lets a user type a notification title and an optional link, and on the button press writes them
 * as one NotifyMessage into the Firebase Realtime Database under the "notification" node. The
 * fields are read only at send time, through getNotificationMessage, and sendNotification reports
 * the write's outcome with a toast.
 */
package com.rentador.besc.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.rentador.besc.R;
import com.rentador.besc.model.NotifyMessage;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.FirebaseDatabase;

public class AdminActivity extends AppCompatActivity {
    private AppCompatEditText edTitle, edLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);

        edTitle = findViewById(R.id.ed_title);
        edLink = findViewById(R.id.ed_link);

        Button notify = findViewById(R.id.notify);
        notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendNotification();
            }
        });
    }

    /**
     * Builds the message first; a null result means the title was empty, and then nothing is
     * written.
     */
    private void sendNotification() {
        NotifyMessage notifyMessage = getNotificationMessage();
        if (notifyMessage != null) {

            // push() adds a child with a newly generated key, so each send appends a new entry
            // instead of replacing an earlier one; the listener runs once the write completes or
            // fails.
            FirebaseDatabase.getInstance().getReference().child("notification")
                    .getRef()
                    .push()
                    .setValue(notifyMessage)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful())
                                Toast.makeText(AdminActivity.this, "Notification Sent!", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(AdminActivity.this, R.string.error_something_wrong, Toast.LENGTH_SHORT).show();
                        }
                    });

        } else {
            Toast.makeText(this, "Empty notification can't be sent", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns null when the title is empty; the link is passed through as typed, so it may be an
     * empty string.
     */
    private NotifyMessage getNotificationMessage() {
        NotifyMessage msg = null;
        String title = edTitle.getText().toString();
        if (!TextUtils.isEmpty(title)) {
            msg = new NotifyMessage(title, edLink.getText().toString());

        }
        return msg;
    }


}
