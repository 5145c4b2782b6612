/*
 * Shows a login dialog with user and password fields, a login button, hint and status labels and a
 * spinner, and posts the credentials to the backend's /login endpoint. A click sets loggingIn and
 * shows the spinner. It then passes login to Async.run as the work, together with a LoginCallback
 * for the outcome. That callback updates statusLabel, spinner and loggingIn through their
 * package-visible fields. The text fields are bound to the userValue and passwordValue
 * observables, which is where login reads the credentials from.
 */
package lorviDex.login;

import lorviDex.app.AppContext;
import lorviDex.backend.ApiClient;
import lorviDex.backend.ApiException;
import lorviDex.backend.Async;
import lorviDex.buttons.TextButton;
import lorviDex.observable.Observable;
import lorviDex.observable.Observables;
import lorviDex.dialog.Dialog;
import lorviDex.gui.ClickListener;
import lorviDex.gui.Metrics;
import lorviDex.label.Label;
import lorviDex.layout.ColumnLayout;
import lorviDex.layout.GridBag;
import lorviDex.layout.Panel;
import lorviDex.progress.Spinner;
import lorviDex.text.TextField;

import java.io.IOException;

import org.devcore.protocols.web.backend.dto.LoginDto;
import org.devcore.protocols.web.backend.dto.LoginReplyDto;

public final class LoginScreen extends Dialog implements ClickListener {

    /**
     * Every child is added here, and the spinner stays hidden until a login attempt starts.
     */
    public LoginScreen(final AppContext context, final ApiClient apiClient, final LoginListener listener) {
        super(context);

        this.apiClient = apiClient;
        this.listener = listener;

        // The spinner animates from the start; each attempt only toggles its visibility.
        this.spinner.setSpinning(true);

        this.passwordField.masked = true;

        setTitle("Mixing Station login");

        add(this.userField);
        add(this.passwordField);
        add(this.userLabel);
        add(this.passwordLabel);
        add(this.loginButton);
        add(this.hintLabel);
        add(this.statusLabel);
        add(this.spinner);

        this.spinner.setVisible(false);

        this.statusLabel.setTextSize((Float) style.fonts.small.value);
        // Every click on the button reaches onClick, which does not look at the id.
        this.loginButton.clickListener = this;

        // login reads the typed credentials from these observables, not from the fields.
        this.userField.bind(this.userValue);
        this.passwordField.bind(this.passwordValue);
    }

    @Override
    public float getPreferredHeight(float maxHeight) {
        // Height is the title bar and 5.5 rows, capped at 80% of the space offered.
        return Math.min(chromeHeight() + Metrics.rowHeight * 5.5F, maxHeight * 0.8f);
    }

    @Override
    public void layout(float left, float top, float w, float h) {
        // The tree is rebuilt on every layout call. It has a top column with the spinner and hint,
        // a centre column with two label/field rows and the status label, and the button at the
        // bottom, all spaced by twice the base spacing.
        final float gap = Metrics.spacing * 2;
        // Spinner and hint on top
        Panel p = new Panel(gap);
        GridBag grid = new ColumnLayout(0, 0f);
        grid.alignment = 1;
        this.spinner.setSize(Metrics.iconSize * 0.5F);
        grid.add(this.spinner);
        grid.add(this.hintLabel);
        p.setTop(grid.build());
        grid = new ColumnLayout(0, Metrics.spacing);
        // Set the alignment of the elements in the grid
        grid.alignment = 1;
        Panel row = new Panel(Metrics.spacing);
        row.setLeft(this.userLabel);
        row.center = this.userField;
        row.setHeight(this.userField.getPreferredSize().height);
        grid.add(row.build());
        row = new Panel(Metrics.spacing);
        row.setLeft(this.passwordLabel);
        row.center = this.passwordField;
        // Both rows take the user field's preferred height, so the two rows come out equally tall.
        row.setHeight(this.userField.getPreferredSize().height);
        grid.add(row.build());
        grid.add(this.statusLabel);
        p.center = grid.build();
        p.setBottom(this.loginButton);
        p.setBounds(left, top, w, h);
    }

    @Override
    public void onClick(final int id) {
        // A second click while a request is running is ignored until LoginCallback.onFinished
        // clears the flag.
        if (this.loggingIn) return;
        this.loggingIn = true;
        this.spinner.setVisible(true);
        Async.run(this::login, new LoginCallback(this));
    }

    private LoginReplyDto login() throws ApiException, IOException {
        ApiClient api = this.apiClient;
        String user = this.userValue.get();
        String password = this.passwordValue.get();
        // Posts a LoginDto and parses the answer as a LoginReplyDto. ApiException and IOException
        // propagate out of login to Async.run.
        LoginReplyDto reply = api.post("/login", new LoginDto(user, password),
                LoginReplyDto.class);
        // The session id is stored on the shared client only for a confirmed email, the one reply
        // the callback accepts.
        if (reply.emailConfirmed) api.setSessionId(reply.sid);
        return reply;
    }

    private final TextField userField = new TextField(this.context, "User");
    private final TextField passwordField = new TextField(this.context, "Password");
    private final Label userLabel = new Label(this.context, "User:", 1);
    private final Label passwordLabel = new Label(this.context, "Password:", 1);
    private final TextButton loginButton = new TextButton(this.context, "Login", 0);
    private final Label hintLabel = new Label(this.context, "Please enter the user/password of your Mixing Station account");
    /**
     * Package-visible so LoginCallback can write the status or error text; it starts empty.
     */
    final Label statusLabel = new Label(this.context, "");

    final Spinner spinner = new Spinner(this.context);

    private final Observable<String> userValue = Observables.of("");
    private final Observable<String> passwordValue = Observables.of("");

    private final ApiClient apiClient;
    final LoginScreen.LoginListener listener;

    /**
     * Set by onClick and cleared by LoginCallback.onFinished, so only one login request is started
     * at a time.
     */
    boolean loggingIn = false;

    public interface LoginListener {
        void loginSuccess(LoginReplyDto replyDto);
    }
}
