/*
 * Builds a second game frame whose whole layout sits in one inner panel: a header at the top, a
 * column of three menu toggle buttons beside a scrollable power-stations list, a chat box under
 * them, and a tall scroll pane on the right. The shared GameListener is passed to the header, chat
 * box and power-stations panels. The constructor lays everything out and fixes the window size,
 * and start() shows the window.
 */
package melneTo.gui.game;

import java.awt.EventQueue;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;

public class GuiGame_leo extends javax.swing.JFrame {
	
	
	//Communication avec le jeu
	protected GameListener gameListener;
	
	
	private JPanel mainPanel;
	private HeaderPanel jHeaderPanel;
	private ChatBoxPanel jPanelChatBox;
	
	private PowerStationsListPanel jPanelPowerStations;
	
	private JToggleButton jToggleButtonBuild;
	private JToggleButton jToggleButtonHome;
	private JToggleButton jToggleButtonResearch;
	
	//Pour le placement de la liste des centrales au centre
	private JScrollPane jScrollPaneCentral;
	private JScrollPane jScrollPaneRight;
	
	/**
	 * pack() runs at the end of initComponents, so this setSize then forces the non-resizable
	 * window to 1300x800.
	 */
	public GuiGame_leo(GameListener gameListener){
		this.gameListener = gameListener;
		this.initComponents();
		
		this.setSize(1300, 800);
	}
	
	
    private void initComponents() {
		
		//REDIMENSIONNEMENT
		this.setResizable(false);
		
		mainPanel            = new JPanel();
		jHeaderPanel		 = new HeaderPanel(this.gameListener);
		jPanelChatBox        = new ChatBoxPanel(this.gameListener);
		
		//Boutons pour le menu
		jToggleButtonBuild	= new JToggleButton();
		jToggleButtonHome	= new JToggleButton();
		jToggleButtonResearch  	= new JToggleButton();
		
		
		//Panel contenant le liste de nos centrals en el centre
		jPanelPowerStations = new PowerStationsListPanel(gameListener);
		
		//Les bars de scrolls pour chaque panel
		jScrollPaneCentral  = new JScrollPane();
		jScrollPaneRight    = new JScrollPane(); 
		
      
		
		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        
		
		// These 130x130 sizes are overridden by the layout below, which fixes each button at
		// 100x100.
		jToggleButtonBuild.setIcon(new javax.swing.ImageIcon("./medias/icones/build.png")); // NOI18N
		jToggleButtonBuild.setMaximumSize(new java.awt.Dimension(130, 130));
		jToggleButtonBuild.setMinimumSize(new java.awt.Dimension(130, 130));
		jToggleButtonBuild.setPreferredSize(new java.awt.Dimension(130, 130));

		// Icon paths are relative, so they resolve against the process working directory.
		jToggleButtonHome.setIcon(new javax.swing.ImageIcon("./medias/icones/home.png")); // NOI18N
		jToggleButtonHome.setMaximumSize(new java.awt.Dimension(130, 130));
		jToggleButtonHome.setMinimumSize(new java.awt.Dimension(130, 130));
		jToggleButtonHome.setPreferredSize(new java.awt.Dimension(130, 130));

		jToggleButtonResearch.setIcon(new javax.swing.ImageIcon("./medias/icones/research.png")); // NOI18N
		jToggleButtonResearch.setMaximumSize(new java.awt.Dimension(130, 130));
		jToggleButtonResearch.setMinimumSize(new java.awt.Dimension(130, 130));
		jToggleButtonResearch.setPreferredSize(new java.awt.Dimension(130, 130));

		// With the horizontal scroll bar disabled, the power-stations list can scroll only
		// vertically and is cut to the 720 px viewport width.
		jScrollPaneCentral.setBorder(BorderFactory.createEtchedBorder());
		jScrollPaneCentral.setHorizontalScrollBarPolicy(
		javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		jScrollPaneCentral.setViewportView(jPanelPowerStations);
		
		
		GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
    		mainPanel.setLayout(mainPanelLayout);
    		// The header must be at least 1270 px wide; beneath it, the buttons, a fixed 720 px
    		// central pane and the chat box form a column that does not stretch, and the right
    		// scroll pane starts at 295 px and takes any extra width.
    		mainPanelLayout.setHorizontalGroup(
    			mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    			.addGroup(mainPanelLayout.createSequentialGroup()
    				.addContainerGap()
    				.addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    					.addComponent(this.jHeaderPanel, 1270, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
    					.addGroup(mainPanelLayout.createSequentialGroup()
    						.addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
    							.addGroup(mainPanelLayout.createSequentialGroup()
    								.addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    									.addComponent(jToggleButtonHome,		GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
    									.addComponent(jToggleButtonResearch,	GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
    									.addComponent(jToggleButtonBuild, 	GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
    								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    								.addComponent(jScrollPaneCentral, javax.swing.GroupLayout.PREFERRED_SIZE, 720, javax.swing.GroupLayout.PREFERRED_SIZE))
    							.addComponent(jPanelChatBox, javax.swing.GroupLayout.DEFAULT_SIZE, 720, Short.MAX_VALUE))
    						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    						.addComponent(jScrollPaneRight, javax.swing.GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)))
    				
    				.addContainerGap())
    		);
    		// The header is held at exactly 60 px high, the three buttons stack at 100 px each
    		// beside the central pane, which starts at 422 px, and the right pane starts at 586 px
    		// and runs beside that whole column.
    		mainPanelLayout.setVerticalGroup(
    			mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    			.addGroup(mainPanelLayout.createSequentialGroup()
    				.addComponent(this.jHeaderPanel, 60, 60, GroupLayout.PREFERRED_SIZE)
    				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    				.addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    					.addGroup(mainPanelLayout.createSequentialGroup()
    						.addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
    							.addGroup(mainPanelLayout.createSequentialGroup()
    								//Boutons menu
    								.addComponent(jToggleButtonHome, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
    								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    								.addComponent(jToggleButtonBuild, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
    								.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    								.addComponent(jToggleButtonResearch, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
    								)
    							//Liste des centrales
    							.addComponent(jScrollPaneCentral, GroupLayout.DEFAULT_SIZE, 422,Short.MAX_VALUE)				
    							)
    							
    						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
    						.addComponent(this.jPanelChatBox, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
    						)
    					.addComponent(jScrollPaneRight, javax.swing.GroupLayout.DEFAULT_SIZE, 586, Short.MAX_VALUE))
    		 			)
    		);
		
		
		
		
		

		// mainPanel is pinned to its preferred size in both directions, so the content pane never
		// stretches it to fill the frame.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
	 		layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	 			.addComponent(mainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		);
		layout.setVerticalGroup(
	 		layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	 			.addComponent(mainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
		);

		pack();
	}
	
	
	
	/**
	 * Shows the game window on the event dispatch thread
	 */
	public void start(){
		// setVisible is queued onto the event dispatch thread, like the other frame's start.
		EventQueue.invokeLater(new Runnable() {
			public void run(){
				GuiGame_leo.this.setVisible(true);
			}
		});
	}
	
}
