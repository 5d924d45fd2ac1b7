package com.evtara.ptt;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtara.ptt.adapter.CallDetailRecordAdapter;
import com.evtara.ptt.interfaces.IConstants;
import com.evtara.ptt.util.ActivityLauncher;
import com.fenmezo.api.EnumCallType;

/**
 * Call history of one thread, opened from the Home, Contacts and Groups screens with
 * "thread.id", "thread.name" and "thread.call.type" (and for dialled ad hoc calls
 * "adhoc.thread.names" / "adhoc.thread.id"). The call button calls the thread back.
 */
public class CallDetailRecordActivity extends ListActivity {

    private String mThreadId = null;
    private String mThreadName = null;
    private String[] mAdhocNames = null;
    private String[] mAdhocIds = null;
    private EnumCallType mCallType = EnumCallType.ENUM_INVALID_CALL_TYPE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.call_detail_record);

        Intent intent = getIntent();
        mThreadId = intent.getStringExtra("thread.id");
        mThreadName = intent.getStringExtra("thread.name");
        mAdhocNames = intent.getStringArrayExtra("adhoc.thread.names");
        mAdhocIds = intent.getStringArrayExtra("adhoc.thread.id");
        String callType = intent.getStringExtra("thread.call.type");
        try {
            if (callType != null) {
                mCallType = EnumCallType.valueOf(callType);
            }
        } catch (IllegalArgumentException e) {
            mCallType = EnumCallType.ENUM_INVALID_CALL_TYPE;
        }

        TextView nameView = (TextView) findViewById(R.id.cdr_thread_name);
        if (mThreadName == null && mAdhocNames != null) {
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < mAdhocNames.length; i++) {
                if (i > 0) {
                    names.append(", ");
                }
                names.append(mAdhocNames[i]);
            }
            nameView.setText(names.toString());
        } else {
            nameView.setText(mThreadName);
        }

        Button callButton = (Button) findViewById(R.id.cdr_call_button);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack();
            }
        });

        setListAdapter(new CallDetailRecordAdapter(this, mThreadId, mThreadName,
                getResources().getDisplayMetrics().density));
    }

    private void callBack() {
        if (mCallType == EnumCallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
            ActivityLauncher.launchActivityForPreArrangedGroupCall(getApplicationContext(),
                    mThreadId, mThreadName, IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
        } else if (mCallType == EnumCallType.ENUM_ADHOC_GROUP_CALL && mAdhocIds != null) {
            ActivityLauncher.launchActivityForAdhocCall(getApplicationContext(), mAdhocIds,
                    mAdhocNames, IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
        } else if (mCallType == EnumCallType.ENUM_ONE_TO_ONE_PRIVATE_CALL) {
            ActivityLauncher.launchActivityForPrivateCallFromHistory(getApplicationContext(),
                    mThreadId, mThreadName, IConstants.ACCESSORY_TYPE_NOT_FROM_ACCESSORY);
        }
    }
}
