/*
 * Shows a fixed-layout account registration form with a banner image, account, password, verify
 * and email fields, and Register and Back buttons. The panel handles its own buttons. Register
 * checks that both password fields match and, if they do, hands the listener a CreateAccountEvent
 * built from the field texts. Back only asks the listener to close. The constructor loads the
 * banner first, then creates the widgets and places them.
 */
package welrivia.gui.createaccount;

import welrivia.gui.maingame.MainClientPanel;
import welrivia.gui.maingame.components.test.CLButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class CreateAccountPanel extends JPanel implements ActionListener {

	/**
	 * Receives both the submit and close callbacks, so it must be non-null; both buttons call it
	 * directly.
	 */
	private CreateAccountListener listener;
	private JLabel lblAccount, lblPassword, lblPassword2, lblEmail;
	private JTextField txtAccount, txtEmail;
	private JPasswordField txtPassword, txtPassword2;
	private JButton btnCreate, btnClose;
	/**
	 * Static and shared by every instance, so all labels, fields and buttons in these forms use
	 * the same 14-point monospaced font and the same label colour.
	 */
	private static Font font = new Font("Monospaced", Font.PLAIN, 14);
	private static Color fontColour = Color.decode("#29759E");
	/**
	 * Banner drawn across the top of the panel; it stays null when the resource read ends in an
	 * IOException.
	 */
	private Image img;

	public CreateAccountPanel(CreateAccountListener listener) {
		this.listener = listener;
		try {
			img = ImageIO.read(getClass().getResource("/resources/cl2.png"));
		} catch (IOException ex) {

		}
		// init must run before gui, because gui positions and styles the components that init
		// creates.
		init();
		gui();
	}

	private void init() {
		lblAccount = new JLabel("Account");
		lblPassword = new JLabel("Password");
		lblPassword2 = new JLabel("Verify");
		lblEmail = new JLabel("Email");
		txtAccount = new JTextField();
		txtPassword = new JPasswordField();
		txtPassword2 = new JPasswordField();
		txtEmail = new JTextField();
		btnCreate = new JButton("Register");
		btnClose = new JButton("Back");
		// Both buttons report to this panel, and actionPerformed tells them apart by comparing the
		// event source.
		btnCreate.addActionListener(this);
		btnClose.addActionListener(this);
		btnClose.setUI(new CLButton());
		btnCreate.setUI(new CLButton());
		txtAccount.requestFocusInWindow();
	}

	private void gui() {
		setBackground(MainClientPanel.bgPane);
		setBorder(MainClientPanel.border);
		setPreferredSize(new Dimension(500, 320));
		// With no layout manager, each component appears only at the bounds set below; a component
		// left without bounds would have zero size.
		setLayout(null);
		add(lblAccount);
		add(lblPassword);
		add(lblPassword2);
		add(lblEmail);
		add(txtAccount);
		add(txtPassword);
		add(txtPassword2);
		add(txtEmail);
		add(btnCreate);
		add(btnClose);
		// Labels sit in a column at x=100 and fields in one at x=170, 200 pixels wide, in rows
		// about 25 pixels apart starting at y=115, just below the 100-pixel banner.
		lblAccount.setBounds(100, 115, 119, 25);
		lblPassword.setBounds(100, 140, 119, 25);
		lblPassword2.setBounds(100, 165, 119, 25);
		lblEmail.setBounds(100, 190, 119, 25);
		txtAccount.setBounds(170, 115, 200, 25);
		txtPassword.setBounds(170, 141, 200, 25);
		txtPassword2.setBounds(170, 167, 200, 25);
		txtEmail.setBounds(170, 193, 200, 25);
		// Account
		lblAccount.setForeground(fontColour);
		lblAccount.setFont(font);
		// Password
		lblPassword.setForeground(fontColour);
		lblPassword.setFont(font);
		// Password2
		lblPassword2.setForeground(fontColour);
		lblPassword2.setFont(font);
		// Email
		lblEmail.setForeground(fontColour);
		lblEmail.setFont(font);
		// Account
		txtAccount.setBackground(MainClientPanel.bgColor);
		txtAccount.setForeground(Color.white);
		txtAccount.setCaretColor(fontColour);
		txtAccount.setBorder(MainClientPanel.border);
		txtAccount.setFont(font);
		// Password
		txtPassword.setBackground(MainClientPanel.bgColor);
		txtPassword.setForeground(Color.white);
		txtPassword.setCaretColor(fontColour);
		txtPassword.setFont(font);
		txtPassword.setBorder(MainClientPanel.border);
		// Password2
		txtPassword2.setBackground(MainClientPanel.bgColor);
		txtPassword2.setForeground(Color.white);
		txtPassword2.setCaretColor(fontColour);
		txtPassword2.setFont(font);
		txtPassword2.setBorder(MainClientPanel.border);
		// Email
		txtEmail.setBackground(MainClientPanel.bgColor);
		txtEmail.setCaretColor(fontColour);
		txtEmail.setForeground(Color.white);
		txtEmail.setBorder(MainClientPanel.border);
		txtEmail.setFont(font);
		// Buttons
		btnCreate.setFont(font);
		btnClose.setFont(font);
		// Register sits under the email field (193+25 is 218, so y=219 leaves a one-pixel gap),
		// and Back sits directly beneath it, 5 pixels shorter.
		btnCreate.setBounds(170, 219, 200, 25);
		btnClose.setBounds(170, 245, 200, 20);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == btnCreate) {
			// The account is sent only when the verify field repeats the password.
			if (!txtPassword.getText().equals(txtPassword2.getText())) {
				JOptionPane.showMessageDialog(null, "The passwords do not match.");
			} else {
				// The event carries the field texts as typed, in the order account, password,
				// email.
				listener.fireCreateAccount(new CreateAccountEvent(txtAccount.getText(), txtPassword.getText(), txtEmail.getText()));
			}
		} else if (e.getSource() == btnClose) {
			// The fields keep their text here; what happens next is left to the listener.
			listener.closeCreateAccount();
		}
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The banner is stretched to the panel's current width and a fixed 100-pixel height,
		// filling the strip above the first form row at y=115.
		g.drawImage(img, 0, 0, getWidth(), 100, null);
	}
    private static final Logger LOG = Logger.getLogger(CreateAccountPanel.class.getName());
}
