/*
 * Mutable holder pairing a Google sign-in account with the Status of the attempt; both fields are
 * public and start as null.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class SignInResult implements StatusResult
{
    public GoogleSignInAccount account;
    public Status status;
    
    public GoogleSignInAccount getAccount() {
        return this.account;
    }
    
    @Override
    public Status getStatus() {
        return this.status;
    }
}
