/*
 * A lobby window for a game that is waiting for players to join. It shows the joined players, the
 * scenario name, the starting money and the player limit, with a chat box below. The constructor
 * fills the list models from the caller's vectors before initComponents builds the widgets,
 * because the players list is bound to that model. addPlayer, removePlayer and addChatMessage keep
 * the id vector, the name vector and the visible list aligned by index. Sending chat, leaving and
 * starting are passed to the menu listener, and only the game master gets an enabled Play button.
 */
package melneTo.gui.menu;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

public class WaitingAllPlayersDialog extends MenuWindow{
private JButton jButtonBack;
private JButton jButtonPlay;
private JButton jButtonSend;
private JLabel jLabel1;
private JLabel jLabelMaxPlayer;
private JLabel jLabelMoney;
private JLabel jLabelScenario;
private JList jListChatBox;
private JList jListPlayers;
private JPanel jPanel1;
private JPanel jPanel2;
private JScrollPane jScrollPane1;
private JScrollPane jScrollPane2;
private JTextField jTextFieldChatMessage;

/**
 * Holds player names in the same order as playersName, so an index found in playersId can also be
 * used to remove the entry here.
 */
private DefaultListModel listModel; //list model for the list of players
private DefaultListModel chatBoxListModel; //list model for the chat box
private int startingMoney; //starting money of a player
private int maxPlayers; //maximum ammount of players
private String scriptName; //name of the script (scenario) for the game

private String gameName; // Name of the game
private boolean isGameMaster; // Game master = player whose launch the game

/**
 * Parallel to playersName: index i in both refers to the same player. These are the caller's own
 * Vector objects, so additions and removals here also change the caller's vectors.
 */
private Vector<Integer> playersId; // Id of all the player
private Vector<String> playersName; // Name of all the player

/**
 * Constructor
 */
public WaitingAllPlayersDialog(MenuListener menuLis, GuiMenu parent, boolean isGameMaster, Vector<Integer> playersId, Vector<String> playersName,
		String gameName, int scriptId, int maxPlayers, int startingMoney) {
	super(menuLis, parent);
	
	this.gameName = gameName;
	this.startingMoney = startingMoney;
	this.maxPlayers = maxPlayers;
	// scriptId is used as an index into the listener's script array, so it must lie between 0 and
	// length-1 or the lookup throws ArrayIndexOutOfBoundsException. menuListener is read here, so
	// it must already be set by the super call.
	this.scriptName = menuListener.getScripts()[scriptId];
	this.playersId = playersId;
	this.playersName = playersName;	
	this.isGameMaster = isGameMaster;
			
	// Both models are created before initComponents, which binds listModel to the players list and
	// reads the fields set above for its labels.
	listModel = new DefaultListModel();		
	for(int i = 0; i < playersName.size(); i++)
		listModel.addElement(playersName.elementAt(i));	
	chatBoxListModel = new DefaultListModel();
	
	initComponents();
	setSize();
}

/**
 * Add a player to the list
 */
public void addPlayer(int id, String playerName) {
    // Appending to the model and to both vectors keeps all three at equal length with matching
    // indices.
    listModel.addElement(playerName);
    // update the vector
    playersId.add(id);
    playersName.add(playerName);
}      

/**
 * Remove a player
 */
public void removePlayer(int id){
	// A linear search for the id. Comparing Integer with int unboxes the element, so values are
	// compared, not references. For example, with ids [4, 7, 9], removing 7 stops at index 1 and
	// drops that slot from all three lists.
	int index=0;
	while(index < playersId.size() && playersId.elementAt(index) != id)
		index++;
	// The id must be present: if it is not, index stops at size() and Vector.remove throws
	// ArrayIndexOutOfBoundsException.
	playersId.remove(index);
	playersName.remove(index);
	listModel.remove(index);
	jListPlayers.setModel(listModel);
}


/**
 * Add a chat message to the list
 */
public void addChatMessage(int playerId, String mess){
	//searching the name associated to the Id
	int index=0;
	// Same search as removePlayer. An id that is not in playersId ends the loop at size().
	while(index < playersId.size() && playersId.elementAt(index) != playerId)
		index++;
	// An unlisted sender is shown as "you". For example, with ids [4, 7] and playerId 2, index
	// reaches 2, which equals size(), so the line reads "you : hello".
	String name= (index == playersId.size() ? "you": playersName.elementAt(index));
	chatBoxListModel.addElement(name+" : " + mess);
	jListChatBox.setModel(chatBoxListModel);
	// scroll to the last message on the event thread, once the list has grown
	EventQueue.invokeLater(new Runnable() {
		public void run() {
			jListChatBox.ensureIndexIsVisible(chatBoxListModel.getSize() - 1);
		}
	});
}

/**
 * Creation of all the GUI components
 */
protected void initComponents() {
	super.initComponents();
	jLabel1 = new JLabel();
	jPanel1 = new JPanel();
	jScrollPane1 = new JScrollPane();
	jListPlayers = new JList();
	jPanel2 = new JPanel();
	jScrollPane2 = new JScrollPane();
	jListChatBox = new JList();
	jTextFieldChatMessage = new JTextField();
	jButtonSend = new JButton();
	jLabelMaxPlayer = new JLabel();
	jLabelMoney = new JLabel();
	jLabelScenario = new JLabel();
	jButtonBack = new JButton();
	jButtonPlay = new JButton();
	
	// Pressing Enter in the text field sends the message, just as clicking Send does.
	jTextFieldChatMessage.addKeyListener(new KeyListener() {
            public void keyPressed(KeyEvent evt) {
            	int key = evt.getKeyCode();
            	if(key == KeyEvent.VK_ENTER)
            		sendChatMessage();
            }
            public void keyReleased(KeyEvent evt){}
            public void keyTyped(KeyEvent evt){}
        });
	
	// Closing the window from its frame disposes the dialog without going through the Back
	// handler, so leaveGame is not called on that path.
	setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	// pack() at the end resizes the window to the layout's preferred size, so these bounds mainly
	// fix the on-screen position.
	setBounds(new Rectangle(350, 100, 720, 600));

	

	jLabel1.setFont(new Font("Century Schoolbook L", Font.PLAIN, 36));
	jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
	jLabel1.setText("Game : " + gameName);

	jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Players", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Century Schoolbook L", Font.PLAIN, 12)));

	jListPlayers.setModel(listModel);
	// Both lists are disabled so their entries can't be selected; they only display text.
	jListPlayers.setEnabled(false);
	jScrollPane1.setViewportView(jListPlayers);
	
	jListChatBox.setEnabled(false);
	
	GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
	jPanel1.setLayout(jPanel1Layout);
	// The players scroll pane starts at about 180 by 150 and may stretch, with container gaps on
	// every side.
	jPanel1Layout.setHorizontalGroup(
		jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel1Layout.createSequentialGroup()
			.addContainerGap()
			.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
			.addContainerGap())
	);
	jPanel1Layout.setVerticalGroup(
		jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel1Layout.createSequentialGroup()
			.addContainerGap()
			.addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
			.addContainerGap())
	);

	jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Chat box", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Century Schoolbook L", Font.PLAIN, 12)));


	jScrollPane2.setViewportView(jListChatBox);

	jButtonSend.setFont(new Font("Century Schoolbook L", Font.PLAIN, 14));
	jButtonSend.setText("Send");
	jButtonSend.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			sendChatMessage();
		}
	});

	GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
	jPanel2.setLayout(jPanel2Layout);
	// The chat list spans the panel's width. Below it, the message field is fixed at 536 pixels
	// wide and the Send button takes the width that is left.
	jPanel2Layout.setHorizontalGroup(
		jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(jPanel2Layout.createSequentialGroup()
			.addContainerGap()
			.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 627, Short.MAX_VALUE)
				.addGroup(jPanel2Layout.createSequentialGroup()
					.addComponent(jTextFieldChatMessage, GroupLayout.PREFERRED_SIZE, 536, GroupLayout.PREFERRED_SIZE)
					.addGap(18, 18, 18)
					.addComponent(jButtonSend, GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE)))
			.addContainerGap())
	);
	// Only the chat list grows vertically; the field and the button below it stay at fixed heights
	// and line up on their text baseline.
	jPanel2Layout.setVerticalGroup(
		jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
			.addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 104, Short.MAX_VALUE)
			.addGap(18, 18, 18)
			.addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(jTextFieldChatMessage, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
				.addComponent(jButtonSend, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE))
			.addContainerGap())
	);

	jLabelMaxPlayer.setFont(new Font("Century Schoolbook L", Font.PLAIN, 14));
	jLabelMaxPlayer.setText("Maximum : " + maxPlayers+" players");

	jLabelMoney.setFont(new Font("Century Schoolbook L", Font.PLAIN, 14));
	jLabelMoney.setText("Money : " + startingMoney+" \u20ac");

	jLabelScenario.setFont(new Font("Century Schoolbook L", Font.PLAIN, 14));
	jLabelScenario.setText("Script : " + scriptName);

	jButtonBack.setFont(new Font("Century Schoolbook L", Font.PLAIN, 18));
	jButtonBack.setText("<= Back");
	jButtonBack.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			jButtonBackActionPerformed(evt);
		}
	});

	jButtonPlay.setFont(new Font("Century Schoolbook L", Font.PLAIN, 18));
	jButtonPlay.setText("Play!");
	jButtonPlay.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
			jButtonPlayActionPerformed(evt);
		}
	});
	// Only the player who launched the game can start it; other players can still chat and go
	// back.
	if(!isGameMaster)
		jButtonPlay.setEnabled(false);

	GroupLayout layout = new GroupLayout(getContentPane());
	getContentPane().setLayout(layout);
	// Three horizontal rows share the content pane: the players panel beside a column of info
	// labels above the Back and Play buttons, the chat panel at full width, and the centered
	// title.
	layout.setHorizontalGroup(
		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
			.addGap(15, 15, 15)
			.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGap(93, 93, 93)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(jLabelScenario, GroupLayout.DEFAULT_SIZE, 267, Short.MAX_VALUE)
						.addComponent(jLabelMaxPlayer, GroupLayout.DEFAULT_SIZE, 267, Short.MAX_VALUE)
						.addComponent(jLabelMoney, GroupLayout.DEFAULT_SIZE, 267, Short.MAX_VALUE)))
				.addGroup(layout.createSequentialGroup()
					.addGap(15, 15, 15)
					.addComponent(jButtonBack, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
					.addGap(15, 15, 15)
					.addComponent(jButtonPlay, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)))
			.addContainerGap())
		.addGroup(layout.createSequentialGroup()
			.addGap(15, 15, 15)
			.addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addContainerGap())
		.addGroup(layout.createSequentialGroup()
			.addContainerGap()
			.addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 649, Short.MAX_VALUE)
			.addContainerGap())
	);
	// From top to bottom: the title, 62 pixels high; then the players panel next to the labels,
	// which are pushed down 50 pixels with the buttons 100 pixels below them; then the chat panel
	// at its preferred height.
	layout.setVerticalGroup(
		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
		.addGroup(layout.createSequentialGroup()
			.addContainerGap()
			.addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addGap(5)
					.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				.addGroup(layout.createSequentialGroup()
					.addGap(50)
					.addComponent(jLabelScenario, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
					.addGap(5)
					.addComponent(jLabelMoney, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
					.addGap(5)
					.addComponent(jLabelMaxPlayer, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
					.addGap(100)
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(jButtonPlay, GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE)
						.addComponent(jButtonBack, GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE))))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addContainerGap())
	);

	// Sizes the window to the layouts above, replacing the 720 by 600 set earlier while keeping
	// its position.
	pack();

}

/**
 * Send the typed chat message
 */
private void sendChatMessage() {
	// The text is sent as typed, even when empty. This method does not add it to the chat box; it
	// appears only if addChatMessage is called later.
	menuListener.sendChatMessage(jTextFieldChatMessage.getText());
	jTextFieldChatMessage.setText("");
	// Clears the field and returns focus to it, so the next message can be typed right after
	// clicking Send.
	jTextFieldChatMessage.requestFocus();
}

private void jButtonBackActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonBackActionPerformed
    // Every control is disabled before leaving, so no second leave, start or chat can be triggered
    // from this dialog; this handler does not re-enable them.
    jButtonBack.setEnabled(false);
    jButtonPlay.setEnabled(false);
    jButtonSend.setEnabled(false);
    jTextFieldChatMessage.setEnabled(false);
    menuListener.leaveGame();
    
}//GEN-LAST:event_jButtonBackActionPerformed

private void jButtonPlayActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonPlayActionPerformed
	// Disables the same controls as Back before asking the listener to start, so a second click
	// cannot issue another start request.
	jButtonBack.setEnabled(false);
    jButtonPlay.setEnabled(false);
    jButtonSend.setEnabled(false);
    jTextFieldChatMessage.setEnabled(false); 
    menuListener.startGame();


}//GEN-LAST:event_jButtonPlayActionPerformed




}
