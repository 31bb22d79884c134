/*
 * Builds and runs the main game window: a header strip on top, a left column of four menu toggle
 * buttons beside a scrollable center view, a chat box below them, and a fixed-width customers list
 * on the right. The GameListener passed to the constructor is handed to every child panel; the
 * header, customers and build panels also get a reference to this frame. The menu buttons are kept
 * mutually exclusive by the menuGo methods, and the Home and Build buttons swap the center view
 * between the power-stations list and the build list. Call start() after construction to show the
 * frame.
 */
package melneTo.gui.game;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.LayoutStyle;

public class GuiGame extends JFrame {
	/**
	 * The one link to the game logic; the same instance goes to every child panel built here and
	 * to the center panels rebuilt on each menu switch.
	 */
	private GameListener gameListener;

	/**
	 * Seven slots, but loadResources fills only indices 1 to 6, so slot 0 stays null.
	 */
	private ImageIcon[] weatherIcon = new ImageIcon[7];
	private ImageIcon cityIcon;

	private HeaderPanel jPanelHead;
	private ChatBoxPanel jPanelChatBox;
	private JPanel jPanelLeft;
	private JPanel jPanelRight;
	private JScrollPane jScrollPaneCenter;
	private JScrollPane jScrollPaneRight;
	private JSplitPane jSplitPane;

	/**
	 * After any menu switch that rebuilds the center view, at most one of jPanelPowerStations and
	 * jPanelBuild holds a panel, because each switch sets the other to null; at startup only
	 * jPanelPowerStations is set.
	 */
	private PowerStationsListPanel jPanelPowerStations;
	private BuildListPanel jPanelBuild;
	private CustomersListPanel jPanelCustomers;

	private JToggleButton jToggleButtonBuild;
	private JToggleButton jToggleButtonHome;
	private JToggleButton jToggleButtonResearch;
	private JToggleButton jToggleButtonExchange;

	/**
	 * initComponents ends with pack(), so the setSize that follows replaces the packed size with a
	 * fixed 1300x800 window, which setResizable(false) keeps; the window stays hidden until
	 * start() is called.
	 */
	public GuiGame(GameListener gameListener){
		this.gameListener = gameListener;
		this.initComponents();
		this.setSize(1300, 800);

	}

	private void initComponents() {
		this.setResizable(false);

		// Runs before any child panel is built, so getWeatherIcon and getCityIcon already return
		// loaded icons when the panels that receive this frame are constructed.
		this.loadResources();

		jSplitPane = new JSplitPane();
		jPanelLeft = new JPanel();
		jScrollPaneCenter = new JScrollPane();
		jScrollPaneRight = new JScrollPane();
		jPanelChatBox = new ChatBoxPanel(gameListener);
		jPanelRight = new JPanel();
		jPanelHead = new HeaderPanel(gameListener);
		jPanelPowerStations = new PowerStationsListPanel(gameListener);
		jPanelCustomers =  new CustomersListPanel(gameListener, this);
		// Gives the header a back reference to this frame, since its constructor only takes the
		// listener.
		jPanelHead.setGuiGame(this);

		jToggleButtonBuild = new JToggleButton();
		jToggleButtonHome = new JToggleButton();
		jToggleButtonResearch = new JToggleButton();
		jToggleButtonExchange = new JToggleButton();

		jToggleButtonBuild.setIcon(new ImageIcon("./medias/icones/menu/build.png"));
		jToggleButtonBuild.setMaximumSize(new Dimension(130, 130));
		jToggleButtonBuild.setMinimumSize(new Dimension(130, 130));
		jToggleButtonBuild.setPreferredSize(new Dimension(130, 130));
		jToggleButtonBuild.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				menuGoBuild();
			}
		});

		jToggleButtonHome.setIcon(new ImageIcon("./medias/icones/menu/home.png"));
		jToggleButtonHome.setMaximumSize(new Dimension(130, 130));
		jToggleButtonHome.setMinimumSize(new Dimension(130, 130));
		jToggleButtonHome.setPreferredSize(new Dimension(130, 130));
		// Home starts selected to match the power-stations list placed in the center scroll pane
		// below.
		jToggleButtonHome.setSelected(true);
		jToggleButtonHome.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				menuGoHome();
			}
		});

		jToggleButtonResearch.setIcon(new ImageIcon("./medias/icones/menu/research.png"));
		jToggleButtonResearch.setMaximumSize(new Dimension(130, 130));
		jToggleButtonResearch.setMinimumSize(new Dimension(130, 130));
		jToggleButtonResearch.setPreferredSize(new Dimension(130, 130));
		jToggleButtonResearch.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				menuGoResearch();
			}
		});

		jToggleButtonExchange.setIcon(new ImageIcon("./medias/icones/menu/exchange.png"));
		jToggleButtonExchange.setMaximumSize(new Dimension(130, 130));
		jToggleButtonExchange.setMinimumSize(new Dimension(130, 130));
		jToggleButtonExchange.setPreferredSize(new Dimension(130, 130));
		jToggleButtonExchange.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				menuGoExchange();
			}
		});

		jScrollPaneCenter.setViewportView(jPanelPowerStations);
		jScrollPaneRight.setViewportView(jPanelCustomers);

		this.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

		jSplitPane.setBorder(null);
		// Puts the divider 500 px from the top of the vertical split, giving the menu and center
		// view that height and the chat box the rest.
		jSplitPane.setDividerLocation(500);
		jSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);

		GroupLayout jPanelLeftLayout = new GroupLayout(jPanelLeft);
		jPanelLeft.setLayout(jPanelLeftLayout);
		// Each button gets min, preferred and max of 100 here, which fixes its width at 100 px and
		// overrides the 130x130 sizes set above; the center scroll pane takes the remaining width
		// and may grow up to Short.MAX_VALUE.
		jPanelLeftLayout.setHorizontalGroup(
			jPanelLeftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelLeftLayout.createSequentialGroup()
				.addGroup(jPanelLeftLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
					.addComponent(jToggleButtonHome,	GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
					.addComponent(jToggleButtonResearch,GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
					.addComponent(jToggleButtonBuild,	GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
					.addComponent(jToggleButtonExchange,GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jScrollPaneCenter, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// Buttons are stacked top to bottom as Home, Build, Research, Exchange, each fixed at 100
		// px high; the center scroll pane starts at a preferred height of 289 and stretches beside
		// them.
		jPanelLeftLayout.setVerticalGroup(
			jPanelLeftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(jPanelLeftLayout.createSequentialGroup()
				.addGroup(jPanelLeftLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(jPanelLeftLayout.createSequentialGroup()
						.addComponent(jToggleButtonHome, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jToggleButtonBuild, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jToggleButtonResearch, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jToggleButtonExchange, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
					)
					.addComponent(jScrollPaneCenter, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE))
				.addContainerGap())
		);

		jSplitPane.setTopComponent(jPanelLeft);
		// With a vertical split, setRightComponent fills the bottom slot, so the chat box sits
		// under the left panel.
		jSplitPane.setRightComponent(jPanelChatBox);

		jPanelRight.setBorder(BorderFactory.createEtchedBorder());

		GroupLayout jPanelRightLayout = new GroupLayout(jPanelRight);
		jPanelRight.setLayout(jPanelRightLayout);
		jPanelRightLayout.setHorizontalGroup(
			jPanelRightLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(jScrollPaneRight, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE));
		jPanelRightLayout.setVerticalGroup(
			jPanelRightLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(jScrollPaneRight, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE)
			);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The header spans the full width; below it the split pane takes all leftover width while
		// jPanelRight is held at exactly 490 px.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
					.addComponent(jPanelHead, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
						.addComponent(jSplitPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jPanelRight, GroupLayout.PREFERRED_SIZE, 490, GroupLayout.PREFERRED_SIZE))
				)
				.addContainerGap())
		);
		// The header is kept at its preferred height, and the split pane and right panel share the
		// remaining height side by side.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addComponent(jPanelHead, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(jSplitPane, GroupLayout.DEFAULT_SIZE, 475, Short.MAX_VALUE)
					.addComponent(jPanelRight, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)	
				)
				.addContainerGap())
		);

		this.pack();
	}

	private void loadResources() {
		weatherIcon[1] = new ImageIcon("./medias/icones/weather/thunderstorm.png");
		weatherIcon[2] = new ImageIcon("./medias/icones/weather/bigClouds.png");
		weatherIcon[3] = new ImageIcon("./medias/icones/weather/cloudAndRain.png");
		weatherIcon[4] = new ImageIcon("./medias/icones/weather/cloud.png");
		weatherIcon[5] = new ImageIcon("./medias/icones/weather/sun.png");
		weatherIcon[6] = new ImageIcon("./medias/icones/weather/bigSun.png");

		cityIcon = new ImageIcon("./medias/city.png");

	}

	/**
	 * Valid arguments are 1 to 6; 0 returns null and any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected ImageIcon getWeatherIcon(int weather) {
		return weatherIcon[weather];
	}

	/**
	 * Shows the game window on the event dispatch thread
	 */
	public void start(){
		// invokeLater makes the frame visible on the event dispatch thread, whatever thread calls
		// start().
		EventQueue.invokeLater(new Runnable() {
			public void run(){
				GuiGame.this.setVisible(true);
			}
		});
	}

	/**
	 * SHOW THE POWER STATIONS PANEL IF IT WAS NOT SHOWED 
	 * NOTHING OTHERWISE
	 */
	private void menuGoHome(){
		// A JToggleButton flips its own state before its listener runs: clicking Home while
		// unselected makes isSelected() true and rebuilds the list, while clicking it while
		// already selected makes it false, skips the rebuild, and the line below selects it again.
		if(jToggleButtonHome.isSelected()){
			jPanelPowerStations = new PowerStationsListPanel(gameListener);
			jScrollPaneCenter.setViewportView(jPanelPowerStations);
			// Drops the build panel so getBuildListPanel returns null while the power-stations
			// view is shown.
			jPanelBuild = null;
		}

		jToggleButtonHome.setSelected(true);
		jToggleButtonBuild.setSelected(false);
		jToggleButtonResearch.setSelected(false);
		jToggleButtonExchange.setSelected(false);
	}

	private void menuGoBuild(){
		// Same toggle check as menuGoHome: a fresh BuildListPanel is created only when switching
		// in from another view, and the stations panel field is cleared.
		if(jToggleButtonBuild.isSelected()){		
			jPanelBuild = new BuildListPanel(gameListener, this);
			jScrollPaneCenter.setViewportView(jPanelBuild);
			jPanelPowerStations = null;
		}
		jToggleButtonHome.setSelected(false);
		jToggleButtonBuild.setSelected(true);
		jToggleButtonResearch.setSelected(false);
		jToggleButtonExchange.setSelected(false);
	}

	/**
	 * Only updates which toggle is selected; the center scroll pane keeps whatever view it already
	 * had.
	 */
	private void menuGoResearch(){
		jToggleButtonHome.setSelected(false);
		jToggleButtonBuild.setSelected(false);
		jToggleButtonResearch.setSelected(true);
		jToggleButtonExchange.setSelected(false);	
	}

	/**
	 * Like menuGoResearch, this changes only the toggle states, not the center view.
	 */
	private void menuGoExchange(){
		jToggleButtonHome.setSelected(false);
		jToggleButtonBuild.setSelected(false);
		jToggleButtonResearch.setSelected(false);
		jToggleButtonExchange.setSelected(true);
	}

	public void receiveChatMessage(String message){
		// Incoming messages are always drawn in black, RGB 0, 0, 0.
		jPanelChatBox.addChatMessage(message, new Color(0, 0, 0));
	}

	public ImageIcon getCityIcon() {
		return cityIcon;
	}

	public BuildListPanel getBuildListPanel() {
		// Returns null unless the build view is the one currently shown.
		return jPanelBuild;
	}

	public HeaderPanel getHeaderPanel() {
		return jPanelHead;
	}

}
