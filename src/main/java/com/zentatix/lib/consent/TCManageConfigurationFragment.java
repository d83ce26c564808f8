/*
 * Base for the privacy center's configuration screens, holding the parsed privacy data, a click
 * listener and the host activity.
 */
package com.zentatix.lib.consent;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.k0_2;

import com.zentatix.lib.consent.models.json.privacy.PrivacyJson;

public abstract class TCManageConfigurationFragment extends k0_2 {
    protected View.OnClickListener clickListener;
    protected PrivacyJson mPrivacyJson;
    protected TCPrivacyCenter parentActivity;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Casts the host activity to TCPrivacyCenter. Any other host type throws
        // ClassCastException here.
        this.parentActivity = (TCPrivacyCenter) getActivity();
    }

    public void setPopListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
