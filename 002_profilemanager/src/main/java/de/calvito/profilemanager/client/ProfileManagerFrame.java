/*
 * Swing login window where the user types a user name and picks a server, a profile and a client.
 * Each choice is pushed into a ProfileManagerModel, and OK or Enter calls the model's login. The
 * constructor registers the frame as the model's listener. When the model reports a user change,
 * the frame refills the profile box through loadProfiles, which asks the model for that user's
 * profiles. Widgets are built lazily by getters that start from getJContentPane, so initialize
 * must run before myInit, which fills the server and client boxes and hides any row holding
 * exactly one entry. Model errors are shown as modal dialogs, with the exception's cause chain
 * joined into one text.
 */
package de.calvito.profilemanager.client;

import de.calvito.inews.IINewsSystem;
import de.calvito.inews.client.INewsClient;
import de.calvito.inews.ftp.StoryFile;
import de.calvito.profilemanager.ProfileException;
import de.calvito.profilemanager.version.VersionInfo;

import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.URL;
import java.util.ArrayList;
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
 * Acts as both view and listener. Widget events write into the model, but of the model callbacks
 * only userChanged updates the view.
 */
public class ProfileManagerFrame extends JFrame implements ProfileManagerListener {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JPanel mainPanel = null;
	private JLabel jLabel_User = null;
	private JLabel jLabel_server = null;
	private JLabel jLabel_Profile = null;

	private JLabel jLabel_Client = null;

	/**
	 * The text field and the three combo boxes are public. Code outside this class can therefore
	 * read or preset the user's choices.
	 */
	public JTextField jTextField_User = null;

	public JComboBox jComboBox_Server = null;

	public JComboBox jComboBox_Profile = null;

	public JComboBox jComboBox_Client = null;

	private JButton jButton_OK = null;

	private JPanel jPanel_Buttons = null;

	private JButton jButton_Cancel = null;

	/**
	 * Package-private and shared by every listener. The frame stays registered only with the model
	 * passed to the constructor.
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
		// The frame registers with the model before any widget exists, then builds the widgets.
		// initialize must run before myInit because redoLayout reads jComboBox_Server and
		// jLabel_server directly, and the labels are only created inside getMainPanel.
		this.profileManagerModel = model;
		model.addProfileManagerListener(this);
		initialize();
		myInit();
	}

	/**
	 * This method initializes mainPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getMainPanel() {
		// Built once and cached; later calls return the same panel.
		if (mainPanel == null) {
			// Layout: column 0 holds the four labels in rows 0 to 3, and column 1 holds the
			// matching fields, which span two columns. The profile box is the exception and keeps
			// the default width of one cell. The button row sits at row 7 across both columns.
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.fill = GridBagConstraints.BOTH;
			gridBagConstraints8.gridwidth = 2;
			gridBagConstraints8.insets = new Insets(15, 10, 15, 10);
			gridBagConstraints8.anchor = GridBagConstraints.CENTER;
			gridBagConstraints8.gridy = 7;
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.fill = GridBagConstraints.BOTH;
			gridBagConstraints7.gridy = 3;
			gridBagConstraints7.weightx = 1.0D;
			gridBagConstraints7.insets = new Insets(5, 5, 5, 10);
			gridBagConstraints7.gridwidth = 2;
			gridBagConstraints7.gridx = 1;
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.gridy = 2;
			gridBagConstraints6.weightx = 1.0D;
			gridBagConstraints6.insets = new Insets(5, 5, 5, 10);
			gridBagConstraints6.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.weightx = 1.0D;
			gridBagConstraints5.insets = new Insets(5, 5, 5, 10);
			gridBagConstraints5.gridwidth = 2;
			gridBagConstraints5.gridx = 1;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.fill = GridBagConstraints.BOTH;
			gridBagConstraints4.gridy = 0;
			gridBagConstraints4.weightx = 1.0D;
			// The first row gets a top inset of 15 instead of 5, so the form does not start flush
			// against the window edge.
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
			jLabel_User.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
			jLabel_User.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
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
			// Enter commits the typed name to the model and moves focus to the profile box. If the
			// model reports the change back through userChanged, the profile list is reloaded.
			jTextField_User.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					profileManagerModel.setUser(jTextField_User.getText());
					jComboBox_Profile.grabFocus();
				}
			});
			jTextField_User.addFocusListener(new java.awt.event.FocusListener() {

				public void focusGained(java.awt.event.FocusEvent e) {
				}

				// Losing focus also commits the text, so tabbing away works without Enter. The
				// same value may therefore reach setUser twice.
				public void focusLost(java.awt.event.FocusEvent e) {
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
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Only ItemWrapper entries are forwarded, and the instanceof test already
					// rejects null. A null selection, as during removeAllItems, is ignored.
					Object o = jComboBox_Server.getSelectedItem();
					if(o != null && o instanceof ItemWrapper) {
						IINewsSystem s = (IINewsSystem) ((ItemWrapper)o).getValue();
						profileManagerModel.setServer(s);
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
				public void actionPerformed(java.awt.event.ActionEvent e) {
					Object o = jComboBox_Profile.getSelectedItem();
					if(o != null && o instanceof ItemWrapper) {
						// The cast relies on loadProfiles, the only code that fills this box,
						// which adds wrappers of StoryFile only.
						StoryFile s = (StoryFile) ((ItemWrapper)o).getValue();
						profileManagerModel.setProfile(s);
					}
				}
			});
			jComboBox_Profile.addKeyListener(new KeyListener() {
				
				@Override
				public void keyTyped(KeyEvent e) {
				}
				
				@Override
				public void keyReleased(KeyEvent e) {
				}
				
				@Override
				public void keyPressed(KeyEvent e) {
					// Enter in the profile box logs in with validation, the same as pressing OK.
					if(e.getKeyCode() == KeyEvent.VK_ENTER)
						login(true);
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
				public void actionPerformed(java.awt.event.ActionEvent e) {
					Object o = jComboBox_Client.getSelectedItem();
					if(o != null && o instanceof ItemWrapper) {
						INewsClient client = (INewsClient) ((ItemWrapper)o).getValue();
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
			jButton_OK.setPreferredSize(new Dimension(90, 26));
			// The mnemonic is the first character of a localized message. That message must be
			// non-empty, or indexing the array throws.
			jButton_OK.setMnemonic(ClientMessages.getMessage("ProfileManagerFrame.okMnemonic").toCharArray()[0]);
			jButton_OK.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					login(true);
				}
			});
		}
		return jButton_OK;
	}

	/**
	 * With validateFields true, a missing profile in the model shows an error and returns without
	 * calling the model. Cancel passes false, so the model's login runs even with profile and user
	 * cleared. On ProfileException the dialog is modal, so the user reads the error before the
	 * frame is disposed. On success the frame is left as it is.
	 */
	void login(boolean validateFields) {
		if(validateFields) {
			if(profileManagerModel.getProfile() == null) {
				ProfileManagerFrame.this.showMessage(
						new StatusMessage(
								ClientMessages.getMessage("ProfileManagerFrame.profileNotSetExc"),
								StatusMessage.LEVEL_ERROR));
				return;
			}
		}
		try {
			profileManagerModel.login();
		} catch (ProfileException e1) {
			showMessage(new StatusMessage(exceptionToMessage(e1),
					StatusMessage.LEVEL_ERROR));
			dispose();
		}
	}

	/**
	 * This method initializes jPanel_Buttons	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Buttons() {
		if (jPanel_Buttons == null) {
			// One row, two equal cells: the Reload button on the left, and OK plus Cancel
			// right-aligned on the right.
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
			jButton_Cancel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			jButton_Cancel.setMaximumSize(new Dimension(90, 26));
			jButton_Cancel.setMinimumSize(new Dimension(90, 26));
			jButton_Cancel.setPreferredSize(new Dimension(90, 26));
			jButton_Cancel.setMnemonic(ClientMessages.getMessage("ProfileManagerFrame.cancelMnemonic").toCharArray()[0]);
			jButton_Cancel.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {  
					// Clears profile and user in the model, then logs in unvalidated. What a login
					// without a profile means is left to the model.
					profileManagerModel.setProfile(null);
					profileManagerModel.setUser(null);
					ProfileManagerFrame.this.login(false);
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
			jButton_Reload.setPreferredSize(new Dimension(90, 26));
			jButton_Reload.setMnemonic(ClientMessages.getMessage("ProfileManagerFrame.reloadMnemonic").toCharArray()[0]);
			jButton_Reload.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Checks the widgets, not the model. The user text must be non-empty and a
					// server entry selected. loadProfiles then checks the model's own values
					// again.
					if(jTextField_User.getText() == null || jTextField_User.getText().length() == 0) {
						showMessage(new StatusMessage(ClientMessages.getMessage("ProfileManagerFrame.userNotSetExc"), StatusMessage.LEVEL_ERROR));
					} else if(jComboBox_Server.getSelectedItem() == null) {
						showMessage(new StatusMessage(ClientMessages.getMessage("ProfileManagerFrame.inewsNotSetExc"), StatusMessage.LEVEL_ERROR));
					} else {
						loadProfiles();
					}
				}
			});
		}
		return jButton_Reload;
	}

	/**
	 * This method sets the icon, fills the server and client boxes
	 * and binds F1 to the info dialog
	 */
	private void myInit() {
		Toolkit toolkit =  Toolkit.getDefaultToolkit ();  
		// The icon is resolved through the system class loader from the classpath.
		Image icon = toolkit.getImage(ClassLoader.getSystemResource("icons/16x16.png"));
		setIconImage(icon);
		
		//Init Servers and Clients
		List<INewsClient> clients = profileManagerModel.getINewsClients();
		// Adding the first item to an empty JComboBox selects it and fires an action event. So the
		// first client and first server are pushed into the model here through the box listeners.
		for(INewsClient c : clients) {
			getJComboBox_Client().addItem(new ItemWrapper(c));
		}
		List<IINewsSystem> servers = profileManagerModel.getINewsServers();
		for(IINewsSystem s : servers) {
			getJComboBox_Server().addItem(new ItemWrapper(s));
		}
		
		//Hide/Show element
		redoLayout();
		getRootPane().getActionMap().put("info", new AbstractAction(){
			private static final long serialVersionUID = 2014519859015330456L;

			@Override
			public void actionPerformed(ActionEvent e) {
				showInfo();
			}
		});
		// WHEN_IN_FOCUSED_WINDOW makes F1 open the info dialog whichever child has focus.
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), "info");
	}
	/**
	 * This method initializes this
	 * 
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

	/**
	 * This method loads the profiles of the model
	 */
	public void loadProfiles() {
		// The Thread object is never started. invokeLater runs its run method on the event
		// dispatch thread, so the profile fetch happens on that thread after the current event
		// finishes.
		this.jButton_Reload.setText(ClientMessages.getMessage("ProfileManagerFrame.loadingText"));
		this.jButton_Reload.setSelected(true);
		Thread loadThread = new Thread() {
			@Override
			public void run() {
				// The current selection is remembered before clearing so it can be restored by
				// display text once the list is refilled. For example, if "Sport" was selected and
				// the reload returns "News" and "Sport", then "Sport" is reselected. If it is
				// missing, the first added item stays selected, because addItem auto-selects it.
				Object selected = jComboBox_Profile.getSelectedItem();
				jComboBox_Profile.removeAllItems();
				
				// Profiles are fetched only when the model holds a non-empty user and a server.
				// Otherwise the box is left empty.
				if (profileManagerModel.getUser() != null 
						&& profileManagerModel.getUser().length() > 0
						&& profileManagerModel.getServer() != null) {
					List<StoryFile> profiles = null;
					try {
						profiles = profileManagerModel.getProfiles();
					} catch (ProfileException e) {
						showMessage(new StatusMessage(
								ProfileManagerFrame.exceptionToMessage(e), 
								StatusMessage.LEVEL_ERROR));
					}
					if(profiles != null)
						for(StoryFile s : profiles) {
							jComboBox_Profile.addItem(new ItemWrapper(s));							
						}
				}
				// The button text is restored whether the fetch succeeded, failed or was skipped.
				jButton_Reload.setText(ClientMessages.getMessage("ProfileManagerFrame.reloadButtonText"));
				jButton_Reload.setSelected(false);
				if(selected != null) {
					setComboBox(jComboBox_Profile, selected.toString());
				}
			}
		};
		SwingUtilities.invokeLater(loadThread);
	}

	void showMessage(StatusMessage message) {
		String title = null;
		int type = JOptionPane.PLAIN_MESSAGE;
		// Maps the level to a dialog title and icon type. An unknown level gets the information
		// title but keeps PLAIN_MESSAGE, so no icon is shown.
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
			default :
				title = ClientMessages.getMessage("ProfileManagerFrame.informationMessageLabel");
				break;
		}
		// DEFAULT_OPTION gives a single OK button. The dialog is modal and its return value is
		// ignored.
		JOptionPane.showConfirmDialog(ProfileManagerFrame.this,  message.getMessage(), title, JOptionPane.DEFAULT_OPTION, type);		
	}

	/**
	 * Appends the message of each cause in the chain on its own line, skipping messages already
	 * added by an earlier cause. The top message is not in that list, so a cause repeating it is
	 * still appended. For example, "Login failed" caused by "IO error", itself caused by "IO
	 * error", yields "Login failed\nIO error".
	 */
	public static String exceptionToMessage(Throwable e) {
		String message = e.getMessage();
		Throwable t = e;
		ArrayList<String> messages = new ArrayList<String>();
		while ((t = t.getCause()) != null) {
			if (!messages.contains(t.getMessage())) {
				message += "\n" + t.getMessage();
				messages.add(t.getMessage());
			}
		}
		return message;
	}

	/**
	 * Selects the first item whose toString equals value. A null value returns at once, and no
	 * match leaves the selection unchanged.
	 */
	public static void setComboBox(JComboBox box, String value) {
		if (value == null)
			return;
		int count = box.getItemCount();
		for (int i = 0; i < count; i++) {
			if (box.getItemAt(i).toString().equals(value)) {
				box.setSelectedIndex(i);
				break;
			}
		}
	}

	public ProfileManagerModel getProfileManagerModel() {
		return profileManagerModel;
	}

	/**
	 * Only swaps the field. It neither registers the frame with the new model nor refills the
	 * boxes.
	 */
	public void setProfileManagerModel(ProfileManagerModel profileManagerModel) {
		this.profileManagerModel = profileManagerModel;
	}

	void redoLayout() {
		// The test is "not exactly one", so a box with zero entries stays visible and only a
		// single entry is hidden. For example, one server hides the system row, since that server
		// was already auto-selected and pushed to the model.
		boolean moreThanOneServer = jComboBox_Server.getItemCount() != 1;
		jComboBox_Server.setVisible(moreThanOneServer);
		jLabel_server.setVisible(moreThanOneServer);

		boolean moreThanOneClient = jComboBox_Client.getItemCount() != 1;
		jComboBox_Client.setVisible(moreThanOneClient);
		jLabel_Client.setVisible(moreThanOneClient);
	}

	/**
	 * Model listener callback, which is empty. The calls login(true) and login(false) in this
	 * class resolve to the boolean overload, not to this one.
	 */
	@Override
	public void login(Object source) {

	}

	public void logout(Object source) {
	}

	@Override
	public void logout(Object source, Throwable t) {
	}

	@Override
	public void userChanged(Object source, String user) {
		// setText is skipped when the field already shows the name. A null user clears the field.
		// Profiles are reloaded in every case.
		if(user != null) {
			if(!user.equals(jTextField_User.getText())) {
				jTextField_User.setText(user);
			}
		} else {
			jTextField_User.setText("");
		}
		loadProfiles();
	}

	/**
	 * Server, client and profile changes from the model are ignored, so the boxes are not synced
	 * back from the model.
	 */
	@Override
	public void serverChanged(Object source, IINewsSystem server) {
		
	}

	@Override
	public void clientChanged(Object source, INewsClient client) {
		
	}

	@Override
	public void profileChanged(Object source, StoryFile profile) {
		
	}

	/**
	 * This method initializes jPanel_Buttons2	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Buttons2() {
		if (jPanel_Buttons2 == null) {
			FlowLayout flowLayout = new FlowLayout();
			// Right-aligned with no gaps: the panel holding OK comes first, then Cancel.
			flowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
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
			FlowLayout flowLayout1 = new FlowLayout();
			flowLayout1.setHgap(0);
			flowLayout1.setAlignment(java.awt.FlowLayout.LEFT);
			flowLayout1.setVgap(0);
			jPanel_Button3 = new JPanel();
			jPanel_Button3.setComponentOrientation(ComponentOrientation.UNKNOWN);
			jPanel_Button3.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			jPanel_Button3.setLayout(flowLayout1);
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
			FlowLayout flowLayout2 = new FlowLayout();
			flowLayout2.setVgap(0);
			// A horizontal gap of 15 puts space on both sides of the OK button, separating it from
			// Cancel.
			flowLayout2.setHgap(15);
			jPanel_Button4 = new JPanel();
			jPanel_Button4.setLayout(flowLayout2);
			jPanel_Button4.add(getJButton_OK(), null);
		}
		return jPanel_Button4;
	}
	
	/** Returns an ImageIcon, or null if the path was invalid. */
	protected ImageIcon createImageIcon(String path,
	                                           String description) {
	    // Looks the path up on the classpath through the system class loader. If nothing is found,
	    // the path is reported on standard error and null is returned.
	    URL imgURL = ClassLoader.getSystemResource(path);
	    if (imgURL != null) {
	        return new ImageIcon(imgURL, description);
	    } else {
	        System.err.println(ClientMessages.getMessage("ProfileManagerFrame.fileFindExc") + path);
	        return null;
	    }
	}

	void showInfo() {
		String message = ClientMessages.getMessage("ProfileManagerFrame.apacheInfo");
		// Builds the text as product name, version string and localized text, separated by blank
		// lines. A null icon makes JOptionPane fall back to the default information icon.
		message = "Profile Manager\n\n" + VersionInfo.getVersionString() + "\n\n" + message + "\n ";
	    ImageIcon icon = createImageIcon("icons/Hilfe Logo.png", "Hilfe Logo");
		JOptionPane.showMessageDialog(this, message, "Info", JOptionPane.INFORMATION_MESSAGE, icon);
	}

}
