/*
 * Shows a Swing login window where the user types a user name and picks a server, a profile and a
 * client, and passes each choice into a shared ProfileManagerModel before calling its login. The
 * constructor registers the frame as the model's listener, builds the widget tree through lazy
 * getters, then fills the server and client combos from the model and hides any combo that holds
 * exactly one entry. The Reload button and the model's userChanged callback refill the profile
 * combo through loadProfiles, which tries to reselect the earlier profile by its text. Model
 * errors appear as modal dialogs, and a failed login disposes the frame.
 */
package de.calvito.profilemanager.client;

import de.calvito.inews.IINewsSystem;
import de.calvito.inews.client.INewsClient;
import de.calvito.inews.ftp.StoryFile;
import de.calvito.profilemanager.ProfileException;
import de.calvito.profilemanager.version.VersionInfo;
import de.calvito.profilemanager.license.License;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Each widget is built once by its getter. The model is notified only through its setters and its
 * login method, and of the listener callbacks only userChanged does any work.
 */
public class ProfileManagerFrame extends JFrame implements ProfileManagerListener {


	/**
	 * This is the default SerialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JPanel mainPanel = null;

	private JLabel jLabel_User = null;

	private JLabel jLabel_server = null;

	private JLabel jLabel_Profile = null;

	private JLabel jLabel_Client = null;

	/**
	 * These four input widgets are public fields, and the anonymous listeners below read them
	 * directly instead of calling the getters.
	 */
	public JTextField jTextField_User = null;

	public JComboBox jComboBox_Server = null;

	public JComboBox jComboBox_Profile = null;

	public JComboBox jComboBox_Client = null;

	private JButton jButton_OK = null;

	private JPanel jPanel_Buttons = null;

	private JButton jButton_Cancel = null;

	/**
	 * Set once by the constructor. Every listener and every loadProfiles call reads and writes
	 * this model.
	 */
	ProfileManagerModel profileManagerModel;

	private JButton jButton_Reload = null;

	private JPanel jPanel_Buttons2 = null;

	private JPanel jPanel_Button3 = null;

	private JPanel jPanel_Button4 = null;

	/**
	 * Creates the frame and registers it as listener of the given model
	 */
	public ProfileManagerFrame(ProfileManagerModel model) {
		super();
		profileManagerModel = model;
		profileManagerModel.addProfileManagerListener(this);
		// initialize must come before myInit. myInit adds items to combos that getMainPanel
		// creates, and redoLayout reads jLabel_server and jLabel_Client, which exist only after
		// getMainPanel has run.
		initialize();
		myInit();

	}

	/**
	 * This method initializes mainPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getMainPanel() {
		// Builds a two-column grid with labels in column 0 on rows 0 to 3 and inputs in column 1.
		// The user row has a top inset of 15 instead of 5, which gives the panel extra space at
		// the top.
		if (mainPanel == null) {

			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridwidth = 2;
			gridBagConstraints8.insets = new Insets(15, 10, 15, 10);
			gridBagConstraints8.anchor = GridBagConstraints.CENTER;
			// Rows 4 to 6 hold no component, and GridBagLayout gives empty rows no height, so the
			// button panel sits directly under the client row and spans both columns.
			gridBagConstraints8.gridy = 7;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			gridBagConstraints7.gridy = 3;
			gridBagConstraints7.weightx = 1.0;
			gridBagConstraints7.insets = new Insets(5, 5, 5, 10);
			gridBagConstraints7.gridwidth = 2;
			gridBagConstraints7.gridx = 1;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridy = 2;
			gridBagConstraints6.weightx = 1.0;
			gridBagConstraints6.insets = new Insets(5, 5, 5, 10);
			gridBagConstraints6.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.insets = new Insets(5, 5, 5, 10);
			gridBagConstraints5.gridwidth = 2;
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.BOTH;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = 1.0;
			gridBagConstraints4.insets = new Insets(15, 5, 5, 10);
			gridBagConstraints4.gridwidth = 2;
			gridBagConstraints4.gridx = 1;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.anchor = GridBagConstraints.WEST;
			gridBagConstraints3.insets = new Insets(5, 10, 5, 5);
			gridBagConstraints3.gridy = 3;
			jLabel_Client = new JLabel();
			jLabel_Client.setText(ClientMessages.getMessage("ProfileManagerFrame.clientLabel"));
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 0;
			gridBagConstraints2.anchor = GridBagConstraints.WEST;
			gridBagConstraints2.insets = new Insets(5, 10, 5, 5);
			gridBagConstraints2.gridy = 2;
			jLabel_Profile = new JLabel();
			jLabel_Profile.setText(ClientMessages.getMessage("ProfileManagerFrame.profileLabel"));
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.anchor = GridBagConstraints.WEST;
			gridBagConstraints1.insets = new Insets(5, 10, 5, 5);
			gridBagConstraints1.gridy = 1;
			jLabel_server = new JLabel();
			jLabel_server.setText(ClientMessages.getMessage("ProfileManagerFrame.systemLabel"));
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.insets = new Insets(15, 10, 5, 5);
			gridBagConstraints.gridy = 0;
			jLabel_User = new JLabel();
			jLabel_User.setText(ClientMessages.getMessage("ProfileManagerFrame.userLabel"));
			jLabel_User.setHorizontalTextPosition(JLabel.LEFT);
			jLabel_User.setHorizontalAlignment(JLabel.LEFT);
			mainPanel = new JPanel();
			mainPanel.setLayout(new GridBagLayout());
			mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

			mainPanel.setName("mainPanel");
			mainPanel.add(jLabel_User, gridBagConstraints);
			mainPanel.add(jLabel_server, gridBagConstraints1);
			mainPanel.add(jLabel_Profile, gridBagConstraints2);
			mainPanel.add(jLabel_Client, gridBagConstraints3);
			mainPanel.add(getJTextField_User(), gridBagConstraints4);
			mainPanel.add(getJComboBox_Server(), gridBagConstraints5);
			mainPanel.add(getJComboBox_Profile(), gridBagConstraints6);
			mainPanel.add(getJComboBox_Client(), gridBagConstraints7);
			mainPanel.add(getJPanel_Buttons(), gridBagConstraints8);

		}
		return mainPanel;
	}

	/**
	 * This method initializes jTextField_User
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField_User() {
		if (jTextField_User == null) {
			jTextField_User = new JTextField();
			jTextField_User.setName("jTextField_User");
			jTextField_User.addActionListener(new java.awt.event.ActionListener() {

					public void actionPerformed(java.awt.event.ActionEvent e) {
						// Enter in the user field stores the typed text in the model and then
						// moves focus to the profile combo. That combo already exists by now,
						// because getMainPanel builds every widget before any event can fire.
						profileManagerModel.setUser(jTextField_User.getText());

						jComboBox_Profile.grabFocus();
					}
				});
			jTextField_User.addFocusListener(new java.awt.event.FocusListener() {

					public void focusGained(FocusEvent e) {
					}

					public void focusLost(FocusEvent e) {
						// Losing focus also stores the text, so a name that was typed and then
						// tabbed away from still reaches the model without Enter.
						profileManagerModel.setUser(jTextField_User.getText());
					}
				});

		}
		return jTextField_User;
	}

	/**
	 * This method initializes jComboBox_Server
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJComboBox_Server() {
		if (jComboBox_Server == null) {
			jComboBox_Server = new JComboBox();
			jComboBox_Server.setName("jComboBox_Server");
			jComboBox_Server.addActionListener(new java.awt.event.ActionListener() {

					public void actionPerformed(ActionEvent e) {
						Object o = jComboBox_Server.getSelectedItem();

						// A null selection, which occurs while the combo is being emptied, is
						// ignored. So is any non-ItemWrapper selection.
						if (o instanceof ItemWrapper) {

							// The cast relies on myInit, which only ever wraps IINewsSystem values
							// in this combo.
							IINewsSystem server = (IINewsSystem) ((ItemWrapper) o)
									.getValue();

							profileManagerModel.setServer(server);
						}
					}
				});

		}
		return jComboBox_Server;
	}

	/**
	 * This method initializes jComboBox_Profile
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJComboBox_Profile() {
		if (jComboBox_Profile == null) {
			jComboBox_Profile = new JComboBox();
			jComboBox_Profile.setName("jComboBox_Profile");
			jComboBox_Profile.addActionListener(new java.awt.event.ActionListener() {
					public void actionPerformed(ActionEvent e) {
						Object o = jComboBox_Profile.getSelectedItem();

						if (o instanceof ItemWrapper) {
							// Items in this combo come only from loadProfiles, which wraps
							// StoryFile values.
							StoryFile profile = (StoryFile) ((ItemWrapper) o).getValue();

							profileManagerModel.setProfile(profile);
						}
					}
				});

			jComboBox_Profile.addKeyListener(new KeyListener() {
					public void keyPressed(KeyEvent e) {
						// Enter on the profile combo works like OK and logs in with the profile
						// check turned on.
						if (e.getKeyCode() == KeyEvent.VK_ENTER) {
							login(true);
						}
					}

					public void keyReleased(KeyEvent e) {
					}

					public void keyTyped(KeyEvent e) {
					}
				});
		}

		return jComboBox_Profile;
	}

	/**
	 * This method initializes jComboBox_Client
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJComboBox_Client() {
		if (jComboBox_Client == null) {
			jComboBox_Client = new JComboBox();
			jComboBox_Client.setName("jComboBox_Client");
			jComboBox_Client.addActionListener(new java.awt.event.ActionListener() {

					public void actionPerformed(ActionEvent e) {
						Object o = jComboBox_Client.getSelectedItem();

						if (o instanceof ItemWrapper) {

							INewsClient client = (INewsClient) ((ItemWrapper) o)
									.getValue();

							profileManagerModel.setClient(client);
						}
					}
				});

		}
		return jComboBox_Client;
	}

	/**
	 * This method initializes jButton_OK
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton_OK() {
		if (jButton_OK == null) {
			jButton_OK = new JButton();
			jButton_OK.setText(ClientMessages.getMessage("ProfileManagerFrame.okButtonText"));
			jButton_OK.setMaximumSize(new Dimension(90, 26));
			jButton_OK.setMinimumSize(new Dimension(90, 26));
			jButton_OK.setPreferredSize(new Dimension(100, 26));
			// The second maximum-size call replaces the first, so the button's maximum is 100x26,
			// the same as its preferred size, while its minimum stays 90x26.
			jButton_OK.setMaximumSize(new Dimension(100, 26));
			// The mnemonic is the first character of the localized text, so that message must not
			// be empty, because index 0 of its character array is read.
			jButton_OK.setMnemonic(ClientMessages.getMessage("ProfileManagerFrame.okMnemonic").toCharArray()[0]);

			jButton_OK.addActionListener(new java.awt.event.ActionListener() {

					public void actionPerformed(ActionEvent e) {

						login(true);
					}
				});

		}
		return jButton_OK;
	}

	/**
	 * With checkProfile true, the method refuses to continue and shows an error when the model has
	 * no profile. With false (Cancel), the model's login runs anyway. If a ProfileException
	 * occurs, the modal error dialog is closed first and then the frame is disposed. On success
	 * this method does nothing more.
	 */
	void login(boolean checkProfile) {
		if (checkProfile) {
			if (profileManagerModel.getProfile() == null) {
				showMessage(new StatusMessage(ClientMessages.getMessage("ProfileManagerFrame.profileNotSetExc"),
						StatusMessage.LEVEL_ERROR));
				return;
			}
		}
		try {
			profileManagerModel.login();
		} catch (ProfileException exception) {
			showMessage(new StatusMessage(exceptionToMessage(exception), StatusMessage.LEVEL_ERROR));
			dispose();
		}
	}

	/**
	 * This method initializes jPanel_Buttons
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Buttons() {
		// A one-row GridLayout splits the width into two equal cells, with Reload on the left and
		// OK plus Cancel on the right.
		if (jPanel_Buttons == null) {
			GridLayout gridLayout = new GridLayout();
			gridLayout.setRows(1);
			jPanel_Buttons = new JPanel();
			jPanel_Buttons.setLayout(gridLayout);
			jPanel_Buttons.add(getJPanel_Button3(), null);
			jPanel_Buttons.add(getJPanel_Buttons2(), null);
		}
		return jPanel_Buttons;
	}

	/**
	 * This method initializes jButton_Cancel
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton_Cancel() {
		if (jButton_Cancel == null) {
			jButton_Cancel = new JButton();
			jButton_Cancel.setText(ClientMessages.getMessage("ProfileManagerFrame.cancelButtonText"));
			jButton_Cancel.setMaximumSize(new Dimension(90, 26));
			jButton_Cancel.setMinimumSize(new Dimension(90, 26));
			jButton_Cancel.setPreferredSize(new Dimension(100, 26));
			jButton_Cancel.setMaximumSize(new Dimension(100, 26));
			jButton_Cancel.setMnemonic(ClientMessages.getMessage("ProfileManagerFrame.cancelMnemonic").toCharArray()[0]);

			jButton_Cancel.addActionListener(new java.awt.event.ActionListener() {

					public void actionPerformed(ActionEvent e) {
						// Cancel clears the profile and the user in the model and then still calls
						// login without the profile check. What a login without a user or profile
						// does is left to the model.
						profileManagerModel.setProfile(null);
						profileManagerModel.setUser(null);
						login(false);
					}
				});

		}
		return jButton_Cancel;
	}

	/**
	 * This method initializes jButton_Reload
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton_Reload() {
		if (jButton_Reload == null) {
			jButton_Reload = new JButton();
			jButton_Reload.setText(ClientMessages.getMessage("ProfileManagerFrame.reloadButtonText"));
			jButton_Reload.setMaximumSize(new Dimension(90, 26));
			jButton_Reload.setMinimumSize(new Dimension(90, 26));
			jButton_Reload.setPreferredSize(new Dimension(100, 26));
			jButton_Reload.setMnemonic(ClientMessages.getMessage("ProfileManagerFrame.reloadMnemonic").toCharArray()[0]);

			jButton_Reload.addActionListener(new java.awt.event.ActionListener() {

					public void actionPerformed(ActionEvent e) {
						// Checks the text field rather than the model, so a user name that is
						// typed but not yet stored still passes this check.
						if ((jTextField_User.getText() == null)
								|| (jTextField_User.getText().length() == 0)) {
							showMessage(new StatusMessage(ClientMessages
									.getMessage("ProfileManagerFrame.userNotSetExc"),
									StatusMessage.LEVEL_ERROR));
							return;
						}

						if (jComboBox_Server.getSelectedItem() == null) {
							showMessage(new StatusMessage(ClientMessages
									.getMessage("ProfileManagerFrame.inewsNotSetExc"),
									StatusMessage.LEVEL_ERROR));
							return;
						}

						// loadProfiles checks the model's user and server again, and when either
						// is missing it only empties the profile combo.
						loadProfiles();
					}
				});

		}
		return jButton_Reload;
	}

	private void myInit() {
		// The icon is looked up through the system class loader, so icons/16x16.png must be on the
		// class path.
		setIconImage(Toolkit.getDefaultToolkit().getImage(ClassLoader.getSystemResource("icons/16x16.png")));

		Collection<INewsClient> collection = profileManagerModel.getINewsClients();

		for (INewsClient iNewsClient : collection) {
			// Adding the first item to an empty default combo selects it and fires an action
			// event. The first client and the first server are therefore passed to the model here,
			// without any click.
			getJComboBox_Client().addItem(new ItemWrapper(iNewsClient));
		}

		Collection<IINewsSystem> servers = profileManagerModel.getINewsServers();

		for (IINewsSystem iINewsSystem : servers) {
			getJComboBox_Server().addItem(new ItemWrapper(iINewsSystem));
		}

		// Must run after the combos are filled, because it counts their items.
		redoLayout();

		getRootPane().getActionMap().put("info", new AbstractAction() {


				private static final long serialVersionUID = 2014519859015330456L;

				public void actionPerformed(ActionEvent e) {
					showInfo();
				}
			});
		// F1 is bound in the window-wide input map, so it opens the info dialog whichever child
		// has focus.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
				"info");

	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {

		this.setResizable(true);
		this.setName("ProfileManagerFrame");
		this.setContentPane(getJContentPane());

	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getMainPanel(), BorderLayout.CENTER);

		}
		return jContentPane;
	}

	public void loadProfiles() {

		// Assumes jButton_Reload was already built by the constructor's widget setup. The button
		// text changes at once, and the lookup itself is queued.
		jButton_Reload.setText(ClientMessages.getMessage("ProfileManagerFrame.loadingText"));
		jButton_Reload.setSelected(true);

		// The Thread is never started. invokeLater only calls its run method on the event dispatch
		// thread after the current event has been handled, so the profile lookup runs on that
		// thread.
		SwingUtilities.invokeLater(new Thread() {
				public void run() {

					// The old selection is saved before clearing. While the combo empties, its
					// listener sees null selections and ignores them.
					Object o = jComboBox_Profile.getSelectedItem();

					jComboBox_Profile.removeAllItems();

					// With no user, an empty user or no server, no lookup happens and the combo
					// stays empty.
					if (profileManagerModel.getUser() != null
							&& profileManagerModel.getUser().length() > 0
							&& profileManagerModel.getServer() != null) {

						List<StoryFile> profiles = null;
						try {

							profiles = profileManagerModel.getProfiles();

						} catch (ProfileException f) {
							showMessage(new StatusMessage(exceptionToMessage(f),
									StatusMessage.LEVEL_ERROR));

						}

						if (profiles != null) {
							for (StoryFile p : profiles) {
								// The first added item becomes selected automatically, which
								// passes that profile to the model.
								jComboBox_Profile
										.addItem(new ItemWrapper(p));
							}
						}
					}

					jButton_Reload.setText(ClientMessages.getMessage("ProfileManagerFrame.reloadButtonText"));
					jButton_Reload.setSelected(false);
					if (o != null) {
						// Reselects by text. For example, if "NEWS" was selected and the new list
						// has an item shown as "NEWS", that item is selected again. If no item
						// matches, the first profile stays selected.
						ProfileManagerFrame.setComboBox(jComboBox_Profile, o.toString());
					}
				}
			});

	}

	/**
	 * Maps the message level to a title and icon. Any other level gets the information title and
	 * a plain message, which shows no icon.
	 */
	void showMessage(StatusMessage message) {

		String title;
		int type;

		switch (message.getLevel()) {
		case StatusMessage.LEVEL_INFO:
			title = ClientMessages.getMessage("ProfileManagerFrame.informationMessageLabel");
			type = JOptionPane.INFORMATION_MESSAGE;
			break;
		case StatusMessage.LEVEL_WARNING:
			title = ClientMessages.getMessage("ProfileManagerFrame.warningMessageLabel");
			type = JOptionPane.WARNING_MESSAGE;
			break;
		case StatusMessage.LEVEL_ERROR:
			title = ClientMessages.getMessage("ProfileManagerFrame.errorMessageLabel");
			type = JOptionPane.ERROR_MESSAGE;
			break;

		default:
			title = ClientMessages.getMessage("ProfileManagerFrame.informationMessageLabel");
			type = JOptionPane.PLAIN_MESSAGE;
			break;
		}

		// A confirm dialog with DEFAULT_OPTION shows one OK button. It blocks until closed, and
		// its return value is not used.
		JOptionPane.showConfirmDialog(this, message.getMessage(), title,
				JOptionPane.DEFAULT_OPTION, type);

	}

	/**
	 * Starts from the top message and adds each cause's message on a new line, skipping messages
	 * already added from earlier causes. The top message is not recorded, so for top "A" with
	 * causes "B" then "B", the result is "A\nB", and a cause that repeats "A" would still be
	 * added. A null message becomes the text "null" when concatenated.
	 */
	public static String exceptionToMessage(Throwable throwable) {
		String errMessage = throwable.getMessage();

		Throwable t = throwable;

		ArrayList<String> messageList = new ArrayList<String>();

		while ((t = t.getCause()) != null) {

			if (messageList.contains(t.getMessage())) {
				continue;
			}

			errMessage += "\n" + t.getMessage();
			messageList.add(t.getMessage());
		}

		return errMessage;

	}

	/**
	 * Selects the first item whose toString equals name. A null name or no match leaves the
	 * selection unchanged.
	 */
	public static void setComboBox(JComboBox jcb, String name) {

		if (name == null) {
			return;
		}

		int count = jcb.getItemCount();

		for (int i = 0; i < count; i++) {
			if (jcb.getItemAt(i).toString().equals(name)) {
				jcb.setSelectedIndex(i);
				break;
			}

		}
	}

	/**
	 * @return Returns the profileManagerModel.
	 */
	public ProfileManagerModel getProfileManagerModel() {
		return profileManagerModel;
	}

	/**
	 * @param profileManagerModel
	 *        The profileManagerModel to set.
	 */
	public void setProfileManagerModel(ProfileManagerModel profileManagerModel) {
		this.profileManagerModel = profileManagerModel;
	}

	void redoLayout() {
		// A combo and its label are hidden only when the combo holds exactly one entry. With zero
		// or two or more entries they stay visible. A single server is still passed to the model
		// through the automatic selection in myInit.
		boolean onlyOne = jComboBox_Server.getItemCount() == 1;
		jComboBox_Server.setVisible(!onlyOne);
		jLabel_server.setVisible(!onlyOne);

		onlyOne = jComboBox_Client.getItemCount() == 1;
		jComboBox_Client.setVisible(!onlyOne);
		jLabel_Client.setVisible(!onlyOne);

	}

	public void userChanged(Object source, String user) {
		// The field is rewritten only when its text differs from the new user, and a null user
		// clears it. Profiles are reloaded in every case.
		if (user != null) {
			if (!user.equals(jTextField_User.getText()))
				jTextField_User.setText(user);
		}
		else {
			jTextField_User.setText("");
		}
		loadProfiles();

	}

	/**
	 * The frame ignores these model notifications. Only userChanged updates the display.
	 */
	public void login(Object source) {
	}

	public void clientChanged(Object source, INewsClient client) {
	}

	public void logout(Object source, Throwable exception) {

	}

	public void profileChanged(Object source, StoryFile profile) {

	}

	public void serverChanged(Object source, IINewsSystem server) {

	}
	public void logout(Object source) {
	}

	/**
	 * This method initializes jPanel_Buttons2
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Buttons2() {
		if (jPanel_Buttons2 == null) {
			FlowLayout flowLayout = new FlowLayout();
			// Right-aligned with no gaps of its own. The OK panel comes before Cancel, so OK
			// appears to the left of Cancel.
			flowLayout.setAlignment(FlowLayout.RIGHT);
			flowLayout.setVgap(0);
			flowLayout.setHgap(0);
			jPanel_Buttons2 = new JPanel();
			jPanel_Buttons2.setLayout(flowLayout);

			jPanel_Buttons2.add(getJPanel_Button4(), null);
			jPanel_Buttons2.add(getJButton_Cancel(), null);
		}
		return jPanel_Buttons2;
	}

	/**
	 * This method initializes jPanel_Button3
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Button3() {
		if (jPanel_Button3 == null) {
			// Left-aligned with no gaps, which keeps Reload flush with the left edge of its cell.
			FlowLayout flowLayout2 = new FlowLayout();
			flowLayout2.setHgap(0);
			flowLayout2.setAlignment(FlowLayout.LEFT);
			flowLayout2.setVgap(0);
			jPanel_Button3 = new JPanel();
			jPanel_Button3
					.setComponentOrientation(java.awt.ComponentOrientation.UNKNOWN);
			jPanel_Button3.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			jPanel_Button3.setLayout(flowLayout2);
			jPanel_Button3.add(getJButton_Reload(), null);
		}
		return jPanel_Button3;
	}

	/**
	 * This method initializes jPanel_Button4
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Button4() {
		if (jPanel_Button4 == null) {
			FlowLayout flowLayout3 = new FlowLayout();
			flowLayout3.setVgap(0);
			// A horizontal gap of 15 around OK puts space between OK and Cancel.
			flowLayout3.setHgap(15);
			jPanel_Button4 = new JPanel();
			jPanel_Button4.setLayout(flowLayout3);

			jPanel_Button4.add(getJButton_OK(), null);
		}
		return jPanel_Button4;
	}

	/** Returns an ImageIcon, or null if the path was invalid. */
	protected ImageIcon createImageIcon(String path, String description) {

		// The path is resolved through the system class loader. When the resource is missing, the
		// method prints a localized message followed by the path to standard error.
		URL systemResource = ClassLoader.getSystemResource(path);

		if (systemResource != null) {
			return new ImageIcon(systemResource, description);
		}
		else {
			System.err
					.println(ClientMessages.getMessage("ProfileManagerFrame.fileFindExc") + path);
			return null;
		}
	}

	void showInfo() {

		String apacheLicence = ClientMessages.getMessage("ProfileManagerFrame.apacheInfo");

		// The text is the fixed title, the version string, the license description and the
		// localized license notice, separated by blank lines. When the icon cannot be found, null
		// is passed, and JOptionPane then uses its default information icon.
		JOptionPane.showMessageDialog(this, "Profile Manager\n\n" + VersionInfo.getVersionString()
						+ "\n\n" + License.describeLicense() + "\n\n" + apacheLicence + "\n ",

						"Info",
				JOptionPane.INFORMATION_MESSAGE,
				createImageIcon("icons/Hilfe Logo.png","Hilfe Logo"));
	}

}
