/*
 * Builds the fixed-size account login screen and passes the user's choices to an
 * AccountLoginListener. The constructor loads a banner image, creates the fields and buttons, then
 * places them by absolute coordinates on a 500 by 320 panel. A login starts from the Log In button
 * or from releasing Enter in the password field; both run the same validation, which fires a login
 * event only for acceptable input. The Register button asks the listener to show the account
 * creation screen.
 */
package welrivia.gui.accountlogin;

import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.test.CLButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class AccountLoginPanel extends JPanel implements ActionListener, KeyListener {

    /**
     * Receives every event this panel raises; it is set only in the constructor.
     */
    private AccountLoginListener listener;
    private JLabel lblAccount, lblPassword;
    private JLabel lblTestClient = new JLabel("Test Client");
    private JTextField txtAccount;
    private JPasswordField txtPassword;
    private JButton btnLogin, btnCreate;
    /**
     * These are static, so all instances share one font and one colour.
     */
    private static Font font = new Font("Monospaced", Font.PLAIN, 14);
    private static Color fontColour = Color.decode("#29759E");
    private Image img;

    public AccountLoginPanel(AccountLoginListener listener) {
        this.listener = listener;
        // A read failure is swallowed, img stays null, and construction continues.
        try {
            img = ImageIO.read(getClass().getResource("/resources/cl2.png"));
        } catch (IOException e) {

        }
        // init must run before gui, because gui adds and styles the components that init creates.
        init();
        gui();
    }

    /**
     * Prefills the account field with account and the password field with password.
     */
    public final void setDetails(String account, String password) {
        txtAccount.setText(account);
        txtPassword.setText(password);
    }
    Color clicked = Color.decode("#7a5f19");

    private void init() {
        lblAccount = new JLabel("Account");
        lblPassword = new JLabel("Password");
        txtAccount = new JTextField();

        txtPassword = new JPasswordField();
        // The key listener is attached only to the password field, so pressing Enter in the
        // account field does not submit.
        txtPassword.addKeyListener(this);
        btnLogin = new JButton("Log In");
        btnCreate = new JButton("Register New Account");

        lblAccount.setFont(font);
        lblPassword.setFont(font);
        txtAccount.setFont(font);
        btnLogin.setUI(new CLButton());
        btnCreate.setUI(new CLButton());
        txtPassword.setFont(font);
        btnLogin.addActionListener(this);
        btnCreate.addActionListener(this);
    }

    private void gui() {
        super.setOpaque(true);
       super.setBackground(MainClientPanel.bgPane);
       super.setBorder(MainClientPanel.border);
        // With no layout manager, every child needs explicit bounds, which are set at the end of
        // this method.
        super.setLayout(null);
        super.setSize(new Dimension(500, 320));
        super.add(lblAccount);
        super.add(lblPassword);
        super.add(txtAccount);
        super.add(txtPassword);
        super.add(btnLogin);
        super.add(btnCreate);
        super.add(lblTestClient);
        btnLogin.setFont(font);
        btnCreate.setFont(font);
        btnLogin.setForeground(Color.lightGray);
        btnCreate.setForeground(Color.lightGray);
        lblAccount.setForeground(fontColour);
        txtAccount.setCaretColor(fontColour);
        lblAccount.setFont(font);
        lblPassword.setForeground(fontColour);
        txtPassword.setCaretColor(fontColour);
        lblPassword.setFont(font);
        txtAccount.setBackground(MainClientPanel.bgColor);
        txtPassword.setBackground(MainClientPanel.bgColor);
        txtAccount.setForeground(Color.white);
        txtPassword.setForeground(Color.white);
        lblTestClient.setOpaque(false);
        lblTestClient.setForeground(Color.red);
        txtAccount.setBorder(MainClientPanel.border);
        txtPassword.setBorder(MainClientPanel.border);
        btnLogin.setBackground(MainClientPanel.bgBase);
        btnCreate.setBackground(MainClientPanel.bgBase);
        lblAccount.setBounds(100, 115, 119, 25);
        lblPassword.setBounds(100, 140, 119, 25);
        txtAccount.setBounds(170, 115, 200, 25);
        txtPassword.setBounds(170, 141, 200, 25);
        btnLogin.setBounds(170, 170, 200, 25);
        btnCreate.setBounds(170, 196, 200, 20);
        lblTestClient.setBounds(440, 273, 100, 25);
    }

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // The banner is stretched to the panel's full width at a fixed height of 100 pixels, above
        // the labels that start at y=115.
        g.drawImage(img, 0, 0, getWidth(), 100, null);
        
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == btnLogin) {
            validateLogin();
        } else if (e.getSource() == btnCreate) {
            listener.fireShowCreateAccount();
        }
    }

    private final void validateLogin() {
        String account = txtAccount.getText();
        String pass = String.valueOf(txtPassword.getPassword());
        // An empty password returns before anything else, leaving both fields unchanged and
        // showing no message.
        if (txtPassword.getPassword().length <= 0) {
            return;
        }
        
        // The password field is cleared before the checks, so it is empty afterwards whether the
        // details are accepted or rejected.
        txtPassword.setText("");
        // A '/' in either field is rejected, so account "a/b" with any password shows the error
        // dialog instead of firing a login.
        if (account.contains("/") || pass.contains("/") || account.isEmpty() || pass.isEmpty()) {
            JOptionPane.showMessageDialog(null, "Invalid login details.");
        } else {
            listener.fireAccountLoginEvent(new AccountLoginEvent(account, pass));
        }
    }

    @Override
    public void keyTyped(KeyEvent ke) {

    }

    @Override
    public void keyPressed(KeyEvent ke) {

    }

    @Override
    public void keyReleased(KeyEvent ke) {
        // Enter here runs the same validateLogin path as the Log In button; other keys are
        // ignored.
        if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
            validateLogin();
        }
    }
    private static final Logger LOG = Logger.getLogger(AccountLoginPanel.class.getName());
}
