// Stand-in for the sign-in service's activity; the sign-in service is not rebuilt here.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;

public class SignInHubActivity extends Activity {
}
