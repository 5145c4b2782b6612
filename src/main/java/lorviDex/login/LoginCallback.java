/*
 * Applies the result of LoginScreen's login call to that screen's fields. An unconfirmed email
 * only sets the status text and leaves the dialog open. A confirmed reply dismisses the dialog and
 * hands the reply to the screen's listener. Errors show their message in the status label.
 */
package lorviDex.login;

import lorviDex.backend.ApiException;
import lorviDex.backend.Async;

import java.io.IOException;

import org.devcore.protocols.web.backend.dto.LoginReplyDto;

final class LoginCallback implements Async.Callback {

    LoginCallback(final LoginScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(final Object result) {
        LoginReplyDto replyDto = (LoginReplyDto) result;
        if (!replyDto.emailConfirmed) {
            this.screen.statusLabel.setText("Email address not confirmed");
            return;
        }
        this.screen.dismiss();
        this.screen.listener.loginSuccess(replyDto);
    }

    @Override
    public void onFinished() {
        this.screen.spinner.setVisible(false);
        // Clearing the flag re-enables onClick, which ignores clicks while the flag is set.
        this.screen.loggingIn = false;
        // The status text may have changed its width.
        this.screen.layout();
    }

    @Override
    public void onIoError(final IOException e) {
        this.screen.statusLabel.setText(e.getMessage());
    }

    @Override
    public void onApiError(final ApiException e) {
        this.screen.statusLabel.setText(e.getMessage());
    }

    final LoginScreen screen;
}
