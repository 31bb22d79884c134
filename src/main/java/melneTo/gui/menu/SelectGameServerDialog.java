/*
 * Shows the games on a connected server in a read-only table and lets the player go back, open the
 * create-game window or join the selected game. Table rows and gamesIdList are kept at the same
 * indices: the constructor fills both from parallel vectors, and addGame, modifyGame and
 * deleteGame keep them aligned, so a selected row maps straight to a game id. Script ids become
 * names by indexing menuListener.getScripts(). Join locks the controls until unlockGameControls is
 * called.
 */
package melneTo.gui.menu;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

public class SelectGameServerDialog extends MenuWindow {
    private String serverName;
    /**
     * gamesIdList.elementAt(i) is the id of the game shown on table row i.
     */
    private Vector<Integer> gamesIdList;
    private JButton jButtonBack;
    private JButton jButtonCreateGame;
    private JButton jButtonJoinGame;
    private JLabel jLabelServerName;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTable jTableListGames;
    private DefaultTableModel tableModel;

    public SelectGameServerDialog(MenuListener _menuListener, GuiMenu _guiMenu,
				String _serverName, Vector<Integer> id, 
				Vector<String> name, Vector<Integer> scriptId, 
				Vector<Integer> nbPlayer, Vector<Integer> nbMaxPlayer,
				Vector<Integer> startingMoney) {
		super(_menuListener, _guiMenu);
		serverName = _serverName;
		
		// The caller's Vector itself is kept, not a copy, so addGame and deleteGame also change
		// the vector that was passed in.
		gamesIdList = id;
		
		initComponents(name, scriptId, nbPlayer, nbMaxPlayer,startingMoney);
		setSize();
	}
	
	//Modify an existing game in the games list
	public void modifyGame(int gameId, String name, int scriptId, int nbPlayer, int nbMaxPlayer, int startingMoney) {
		// Finds the row by a linear search of gamesIdList; each Integer element is unboxed, so ids
		// are compared by value. Example: with ids [4, 7, 9] and gameId 7 the loop stops at row 1,
		// and only that row's five cells are overwritten.
		String[] scripts = menuListener.getScripts();		
		int row = 0;
		System.out.println("gameId : "+gameId);
		while ((row < gamesIdList.size()) && (gamesIdList.elementAt(row) != gameId))
			row++;
		System.out.println("row : "+row);
		tableModel.setValueAt(name, row, 0);
		// scriptId indexes the array from getScripts, so it has to lie within that array's bounds.
		tableModel.setValueAt(scripts[scriptId], row, 1);
		tableModel.setValueAt(nbPlayer, row, 2);
		tableModel.setValueAt(nbMaxPlayer, row, 3);
		// Money is shown with an " Sp" suffix, so 100 becomes "100 Sp", as in addGame and the
		// constructor.
		tableModel.setValueAt(startingMoney + " Sp", row, 4);
		jTableListGames.setModel(tableModel);
	}
	
	//Unlock the game controls once a join has been refused
	public void unlockGameControls() {
		// Re-enables exactly the three controls that the Join handler disables.
		jButtonCreateGame.setEnabled(true);
		jButtonJoinGame.setEnabled(true);
		jTableListGames.setEnabled(true);
	}
	
	//Add a new game in the games list
	public void addGame(int gameId, String name, int scriptId, int nbPlayer, int nbMaxPlayer, int startingMoney) {
		String[] scripts = menuListener.getScripts();
		
		// The id is appended just as the new row is appended, so both sit at the same last index.
		gamesIdList.add(gameId);
		
		String[] newGame = new String[5];
		newGame[0] = name;
		newGame[1] = scripts[scriptId];
		newGame[2] = Integer.toString(nbPlayer);
		newGame[3] = Integer.toString(nbMaxPlayer);
		newGame[4] = startingMoney + " Sp";		
		tableModel.addRow(newGame);
		jTableListGames.setModel(tableModel);
	}

	//Delete a game from the games list
	public void deleteGame(int gameId) {
		// Same linear search as modifyGame: row ends at the first index whose id equals gameId.
		int row = 0;
		while ((row < gamesIdList.size()) &&(gamesIdList.elementAt(row) != gameId))
			row++;
		tableModel.removeRow(row);
		// row is an int, so Vector.remove(int) removes by position, not the element equal to row.
		// Removing the table row and the id at the same index keeps later rows aligned: deleting
		// id 7 from [4, 7, 9] leaves [4, 9] beside the two remaining rows.
		gamesIdList.remove(row);
		jTableListGames.setModel(tableModel);
	}
	
    /**
     * The five vectors are parallel, with index i describing one game. name.size() sets the row
     * count, so every other vector needs at least that many entries. MenuWindow.initComponents
     * runs first for the shared frame settings.
     */
    private void initComponents(Vector<String> name, 
    							Vector<Integer> scriptId, 
    							Vector<Integer> nbPlayer, 
    							Vector<Integer> nbMaxPlayer, 
    							Vector<Integer> startingMoney) {
    	
    	super.initComponents();
        jLabelServerName = new JLabel();
        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTableListGames = new JTable();
        jButtonBack = new JButton();
        jButtonCreateGame = new JButton();
        jButtonJoinGame = new JButton();

        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setBounds(new Rectangle(350, 100, 720, 600));
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

        jLabelServerName.setFont(new Font("Century Schoolbook L", Font.PLAIN, 36));
        jLabelServerName.setHorizontalAlignment(SwingConstants.CENTER);
        jLabelServerName.setText("Server  "+serverName);

        jPanel1.setBorder(BorderFactory.createTitledBorder(null, 
        								"Games waiting for players", 
        								TitledBorder.DEFAULT_JUSTIFICATION, 
        								TitledBorder.DEFAULT_POSITION, 
        								new Font("Century Schoolbook L", Font.PLAIN, 18)));

        // Each row holds five strings in column order: name, script name, players online, maximum
        // players and money with " Sp".
        String[][] def = new String[name.size()][5];
        String[] scripts = menuListener.getScripts();
        for (int i = 0; i < name.size(); i++) {
        	def[i][0] = name.elementAt(i);
        	def[i][1] = scripts[scriptId.elementAt(i)];
        	def[i][2] = Integer.toString(nbPlayer.elementAt(i));
        	def[i][3] = Integer.toString(nbMaxPlayer.elementAt(i));
        	def[i][4] = startingMoney.elementAt(i) + " Sp";
        }
        tableModel = new DefaultTableModel(def,
        					new String[] {
        							"Name", "Script", "Online players", "Maximum players", "Starting money"
        					}) {
			// Returning false for every cell stops the user from editing the table; rows change
			// only through addGame, modifyGame and deleteGame.
			@Override
			public boolean isCellEditable(int row, int col){
				return false;
			}
        };
        jTableListGames.setModel(tableModel);
        // Single selection makes getSelectedRow name exactly one game for Join.
        jTableListGames.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jTableListGames);
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 711, Short.MAX_VALUE));
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE));

        jButtonBack.setFont(new Font("Century Schoolbook L", Font.PLAIN, 24));
        jButtonBack.setText("<= Back");
        jButtonBack.addActionListener(new java.awt.event.ActionListener() {
        	@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) { 
                jButtonBackActionPerformed(evt);               
            }
        });

        jButtonCreateGame.setFont(new Font("Century Schoolbook L", Font.PLAIN, 24));
        jButtonCreateGame.setText("Create Game");
        jButtonCreateGame.addActionListener(new java.awt.event.ActionListener() {
        	@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCreateGameActionPerformed(evt);
            }
        });

        jButtonJoinGame.setFont(new Font("Century Schoolbook L", Font.PLAIN, 24));
        jButtonJoinGame.setText("Join Game =>");
        jButtonJoinGame.addActionListener(new java.awt.event.ActionListener() {
        	@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonJoinGameActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            	addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                	.addGroup(layout.createSequentialGroup()
                    .addComponent(jButtonBack, GroupLayout.PREFERRED_SIZE, 237, GroupLayout.PREFERRED_SIZE)
	                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                    .addComponent(jButtonCreateGame, GroupLayout.PREFERRED_SIZE, 237, GroupLayout.PREFERRED_SIZE)
	                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
	                    .addComponent(jButtonJoinGame, GroupLayout.DEFAULT_SIZE, 237, Short.MAX_VALUE))
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabelServerName, GroupLayout.DEFAULT_SIZE, 711, Short.MAX_VALUE))
                .addContainerGap())
        );
        
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelServerName, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
	                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
	                    .addComponent(jButtonJoinGame, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
	                    .addComponent(jButtonCreateGame, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE)
	                    .addComponent(jButtonBack, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE))
                .addContainerGap())
        );

        pack();
    
    }

    /**
     * Only notifies the listener; this window is not disposed here.
     */
    private void jButtonBackActionPerformed(java.awt.event.ActionEvent evt) {
        menuListener.leaveServer();
    }

    /**
     * Opens the create-game window without closing or locking this list.
     */
    private void jButtonCreateGameActionPerformed(java.awt.event.ActionEvent evt) { 
        guiMenu.openCreateGameWindow();
    }

    private void jButtonJoinGameActionPerformed(java.awt.event.ActionEvent evt) {
        // getSelectedRow is -1 when no row is selected, and joinGame is only called for a selected
        // row, with the id of the game on that row.
        int row = jTableListGames.getSelectedRow();
        if (row >= 0) {
            //Lock the game controls once a join has been requested
            jButtonCreateGame.setEnabled(false);
            jButtonJoinGame.setEnabled(false);
            jTableListGames.setEnabled(false);
            // No row sorter is set on the table, so the selected view row is also the model row
            // and the index into gamesIdList.
            menuListener.joinGame(gamesIdList.elementAt(row));
        }
    }

}
