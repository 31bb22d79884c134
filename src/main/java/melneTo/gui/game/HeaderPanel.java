/*
 * Builds a one-row status bar of labels for the in-game date, weather, wind, energy figures, an
 * ecology score and money. The constructor creates every label, fills it with placeholder text and
 * icons through initValues, then places the labels with a GroupLayout. After that, the game pushes
 * new values through the setter methods, each of which rewrites the text or icon of one label.
 * setGuiGame must be called before setWeather, because that setter asks the stored GuiGame for the
 * icon.
 */
package melneTo.gui.game;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

public class HeaderPanel extends JPanel {
    
	/**
	 * Source of weather icons for setWeather. It stays null until setGuiGame is called, and
	 * setWeather on a null reference throws NullPointerException.
	 */
	private GuiGame guiGame = null;
	
    /**
     * Stores the listener, then creates every label before initValues and the layout use them.
     * Calling initValues earlier would dereference fields that are still null.
     */
    public HeaderPanel(GameListener g) {
    	gameListener = g;
    	
    	this.setBorder(BorderFactory.createEtchedBorder());
                

        jLabelMoney = new JLabel();
        jLabelWeatherImage = new JLabel();
        jLabelWindImage = new JLabel();
        jLabelWindValue = new JLabel();
        jLabelCurrentDate = new JLabel();
        jLabelEcoloImage = new JLabel();
        jLabelEcolo = new JLabel();
        jLabelEnergyStocked = new JLabel();
        jLabelEnergyExchanged = new JLabel();
        jLabelEnergyStockedValue = new JLabel();
        jLabelEnergyExchangedValue = new JLabel();
        jLabelTotalEnergy = new JLabel();
        jLabelLightImage = new JLabel();
        jLabelBatteryImage = new JLabel();
        jLabelMoneyImage = new JLabel();
        
        initValues();
        
        // GroupLayout needs every component placed in both the horizontal and the vertical group.
        // A label added to only one of them makes layout throw IllegalStateException, so any new
        // label must go into both.
        GroupLayout jPanelLayout = new GroupLayout(this);
        this.setLayout(jPanelLayout);
        // Left to right: date (250 px), weather icon (60), wind icon (70), wind speed (120), light
        // icon (30), total energy (at least 160) and battery icon (50). Next come the
        // stocked/exchanged captions and their values as two stacked columns 10 px apart, then
        // ecology and money. Each stacked column is as wide as its wider label, so both values
        // start at the same x.
        jPanelLayout.setHorizontalGroup(
            jPanelLayout.createParallelGroup(Alignment.LEADING)
        		.addGroup(Alignment.TRAILING, jPanelLayout.createSequentialGroup()
        			.addGap(18)
        			.addComponent(jLabelCurrentDate, GroupLayout.PREFERRED_SIZE, 250, GroupLayout.PREFERRED_SIZE)
	                    .addPreferredGap(ComponentPlacement.RELATED)
	                    .addComponent(jLabelWeatherImage, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
	                .addPreferredGap(ComponentPlacement.RELATED)
        			.addComponent(jLabelWindImage, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jLabelWindValue, 120, 120, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jLabelLightImage, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(jLabelTotalEnergy, 160, 160, GroupLayout.DEFAULT_SIZE)
	                    .addPreferredGap(ComponentPlacement.RELATED)
	                    .addComponent(jLabelBatteryImage, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
	                .addPreferredGap(ComponentPlacement.RELATED)
	                    .addGroup(jPanelLayout.createParallelGroup(Alignment.LEADING)
        					.addComponent(jLabelEnergyExchanged)
        					.addComponent(jLabelEnergyStocked))
                .addGap(10)
                    .addGroup(jPanelLayout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabelEnergyStockedValue)
                            .addComponent(jLabelEnergyExchangedValue))
                .addGap(40)
                    .addComponent(jLabelEcoloImage)
                .addGap(18, 18, 18)
                    .addComponent(jLabelEcolo, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                .addGap(30)
                	.addComponent(jLabelMoneyImage, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                	.addComponent(jLabelMoney, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE))
                    );
        // Vertically, every column is one alternative in a single parallel group, so the panel is
        // as tall as its tallest column, about 52 to 63 px. In the energy column a stretching
        // container gap pushes the two caption/value rows to the bottom, 7 px above the edge. Each
        // row is baseline-aligned, so caption and number share one text line.
        jPanelLayout.setVerticalGroup(
            jPanelLayout.createParallelGroup(Alignment.LEADING)
	    		.addGroup(Alignment.TRAILING, jPanelLayout.createSequentialGroup()
	    			.addComponent(jLabelWindImage, GroupLayout.DEFAULT_SIZE, 62, Short.MAX_VALUE)
	    			.addGap(1, 1, 1)
    			)
	    		.addGroup(jPanelLayout.createSequentialGroup()
	    				.addComponent(jLabelWindValue, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE)
	    				.addContainerGap()
                )
	    		.addGroup(jPanelLayout.createSequentialGroup()
	    				.addGroup(jPanelLayout.createParallelGroup(Alignment.LEADING)
	    					.addComponent(jLabelBatteryImage, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE)
	    					.addComponent(jLabelTotalEnergy, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE)
	    					.addComponent(jLabelLightImage, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE)
	    					.addGroup(Alignment.TRAILING, jPanelLayout.createSequentialGroup()
	    						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(jPanelLayout.createParallelGroup(Alignment.BASELINE)
                                                .addComponent(jLabelEnergyStocked)
                                                .addComponent(jLabelEnergyStockedValue))
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                        .addGroup(jPanelLayout.createParallelGroup(Alignment.BASELINE)
                                                .addComponent(jLabelEnergyExchanged)
                                                .addComponent(jLabelEnergyExchangedValue))
                                .addGap(7, 7, 7)
	    						)
	    					)
	    				.addContainerGap()
            	)
	    		.addGroup(Alignment.TRAILING, jPanelLayout.createSequentialGroup()
	    				.addGap(1, 1, 1)
	    				.addGroup(jPanelLayout.createParallelGroup(Alignment.LEADING)
	    						.addComponent(jLabelCurrentDate, GroupLayout.DEFAULT_SIZE, 51, Short.MAX_VALUE)
	    						.addComponent(jLabelWeatherImage, GroupLayout.DEFAULT_SIZE, 51, Short.MAX_VALUE)
	    				)
                .addContainerGap()
	    		)
	    		.addGroup(Alignment.TRAILING, jPanelLayout.createSequentialGroup()
	    				.addGroup(jPanelLayout.createParallelGroup(Alignment.TRAILING)
	    					.addComponent(jLabelEcolo, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE)
	    					.addComponent(jLabelEcoloImage, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE))
	    				.addContainerGap()
	    		)
	    		.addGroup(jPanelLayout.createSequentialGroup()
	    				.addComponent(jLabelMoneyImage, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE)
                .addContainerGap()
	    		)
	    		.addGroup(jPanelLayout.createSequentialGroup()
	    				.addComponent(jLabelMoney, GroupLayout.DEFAULT_SIZE, 52, Short.MAX_VALUE)
                .addContainerGap()
	    		)

                    );
    }
    /**
     * Must run before any setWeather call, since that method dereferences this field.
     */
    public void setGuiGame(GuiGame gui){
    	this.guiGame = gui;
    }
    
    // sets the initial fonts, texts and icons
    protected void initValues(){
    		
            
            // Placeholder values shown until the game calls the setters. The 18-point Arial labels
            // are the headline figures, while the stocked/exchanged captions and values keep the
            // default label font.
            jLabelMoney.setFont(new Font("Arial", Font.PLAIN, 18));
            jLabelMoney.setText("4,387 Sp");
            
            // Icon paths are relative, so they resolve against the process working directory, and
            // the game must be launched from the folder that holds medias.
            jLabelWeatherImage.setIcon(new ImageIcon("./medias/icones/weather/sun.png")); // NOI18N
            
            
            jLabelWindImage.setIcon(new ImageIcon("./medias/icones/wind.png")); // NOI18N
            
            jLabelWindValue.setFont(new Font("Arial", Font.PLAIN, 18));
            jLabelWindValue.setText("25 km/h");
            
            jLabelCurrentDate.setFont(new Font("Arial", Font.PLAIN, 18)); // NOI18N
            jLabelCurrentDate.setText("Day 21, Summer, Year 01");
            
            jLabelEcoloImage.setIcon(new ImageIcon("./medias/icones/ecolo.png")); // NOI18N
            
            jLabelEcolo.setFont(new Font("Arial", Font.PLAIN, 18));
            jLabelEcolo.setText("+ 12");
         
            
            jLabelEnergyStocked.setText("stocked :");
            jLabelEnergyExchanged.setText("exchanged :");
            jLabelEnergyStockedValue.setText("3,400 Watt");
            jLabelEnergyExchangedValue.setText("2,300 Watt.h");
            
            jLabelTotalEnergy.setFont(new Font("Arial", Font.PLAIN, 18));
            jLabelTotalEnergy.setText("34,400 K Watt.h");
            
              
            jLabelLightImage.setIcon(new ImageIcon("./medias/icones/light.png")); // NOI18N
            
            
            jLabelBatteryImage.setIcon(new ImageIcon("./medias/icones/battery.png")); // NOI18N
            
            jLabelMoneyImage.setIcon(new ImageIcon("./medias/icones/money.png")); // NOI18N

    	
    }
    
    // the update of the header
    public void setDate(String date) {
            // The text is shown exactly as given, with no formatting.
            jLabelCurrentDate.setText(date);
    }

    public void setWeather(int weather) {
            // The icon comes from GuiGame.getWeatherIcon, so the mapping from weather code to
            // image lives there; guiGame must already be set.
            jLabelWeatherImage.setIcon(guiGame.getWeatherIcon(weather));
    }

    public void setWind(int wind) {
            // For example, 25 becomes "25 km/h".
            jLabelWindValue.setText(wind + " km/h");
    }

    public void setFrameEnergyProduction(int quantity) {
            // Shows the bare number with no unit or grouping, so 34400 displays as "34400", unlike
            // the placeholder "34,400 K Watt.h".
            jLabelTotalEnergy.setText(Integer.toString(quantity));
    }
    public void setEnergyStocked(int quantity) {
            // For example, 3400 shows as "3400 Watt"; string concatenation adds no thousands
            // separator.
            jLabelEnergyStockedValue.setText(quantity + " Watt");
    }
    public void setFrameEnergyExchanged(int quantity) {
            // Same pattern with the "Watt.h" suffix: 2300 shows as "2300 Watt.h".
            jLabelEnergyExchangedValue.setText(quantity + " Watt.h");
    }

    public void setEcology(int eco) {
            // Only positive scores get an explicit plus and a space: 12 gives "+ 12", 0 gives "0",
            // and -5 gives "-5" through Integer.toString.
            jLabelEcolo.setText((eco>0) ? ("+ "+ eco) :
			Integer.toString(eco));
    }

    public void setMoney(int money) {
            // For example, 4387 gives "4387 Sp", without the comma of the placeholder "4,387 Sp".
            jLabelMoney.setText(money + " Sp");
    }

    
    
    
    // Variables declaration - do not modify
    // labels showing images
    private JLabel jLabelBatteryImage;
    private JLabel jLabelWeatherImage;
    private JLabel jLabelWindImage;
    private JLabel jLabelEcoloImage;
    private JLabel jLabelMoneyImage;
    private JLabel jLabelLightImage;

    /**
     * Text labels. The two *Value labels hold the numbers next to the stocked and exchanged
     * captions, and the setters rewrite them.
     */
    private JLabel jLabelCurrentDate;
    private JLabel jLabelEnergyStocked;
    private JLabel jLabelEnergyExchanged;
    private JLabel jLabelEnergyExchangedValue;
    private JLabel jLabelEnergyStockedValue;
    private JLabel jLabelEcolo;
    private JLabel jLabelMoney;
    private JLabel jLabelWindValue;
    private JLabel jLabelTotalEnergy;
	private GameListener gameListener;


}
