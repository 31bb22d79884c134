/*
 * Shows one built power station as a titled box with an image, caption and value label pairs for
 * production, maintenance price, pollution, built date and renovation date, two sliders for
 * production rate and state, and three buttons. All values are read from the station and the game
 * listener once, during construction. After that the public setters rewrite a single label or move
 * a slider, using the same text formats, without touching the station object. The layout puts the
 * image on the left, the captions, values and slider column side by side, and the buttons in a row
 * beneath.
 */
package melneTo.gui.game;

import melneTo.powerStation.PowerStation;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

/**
 * Displays a built power station
 */
@SuppressWarnings("serial")
public class PowerStationPanel extends JPanel
{
    /**
     * Used only during construction, to reach the game that formats the two dates.
     */
    private GameListener        gameListener;
    /**
     * Read once for the title, the figures and the dates; later changes show only when pushed
     * through the setters.
     */
    private PowerStation        powerStation;

    //Components
    private JLabel      jLabelPowerStationImage;

    private JLabel      jLabelBuiltDate;
    private JLabel      jLabelRenovationDate;

    private JLabel      jLabelProduce;
    private JLabel      jLabelMaintenancePrice;
    /**
     * Each value label sits in its own column and lines up on the baseline of its caption.
     */
    private JLabel      jLabelBuiltDateValue;
    private JLabel      jLabelRenovationDateValue;
    private JLabel      jLabelProduceValue;
    private JLabel      jLabelMaintenancePriceValue;
    private JLabel      jLabelState;
    private JLabel      jLabelProduction;
    private JLabel      jLabelPollution;
    private JLabel      jLabelPollutionValue;

    /**
     * Production rate slider, left enabled with the default range of 0 to 100.
     */
    private JSlider     jSliderProduction;
    /**
     * Disabled during construction, so it only displays values passed to setState.
     */
    private JSlider     jSliderState;

    /**
     * Each button gets a preferred size of 100 by 23 pixels, and the vertical layout holds them at
     * that height.
     */
    private JButton     jButtonRenovate;
    private JButton     jButtonUpdate;
    private JButton     jButtonDestroy;

    /**
     * Creates new form PowerStationPanel
     */
    public PowerStationPanel(GameListener gameListener, PowerStation powerStation) 
    {
        this.gameListener = gameListener;
        this.powerStation = powerStation;

        // initComponents reads both fields, so they must be assigned first.
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() 
    {
    	jLabelPowerStationImage = new JLabel();
        jLabelBuiltDate = new JLabel();
        jLabelRenovationDate = new JLabel();
        jLabelBuiltDateValue = new JLabel();
        jLabelRenovationDateValue = new JLabel();
        jButtonRenovate = new JButton();
        jButtonUpdate = new JButton();
        jButtonDestroy = new JButton();
        jLabelProduction = new JLabel();
        jSliderState = new JSlider();
        jLabelState = new JLabel();
        jSliderProduction = new JSlider();
        jLabelProduce = new JLabel();
        jLabelProduceValue = new JLabel();
        jLabelMaintenancePrice = new JLabel();
        jLabelMaintenancePriceValue = new JLabel();
        jLabelPollution = new JLabel();
        jLabelPollutionValue = new JLabel();

        // The border title is the station's name in bold 12-point Arial.
        setBorder(BorderFactory.createTitledBorder(null, powerStation.getName(), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Arial", Font.BOLD, 12)));
        
        // The image is loaded from a fixed relative path, resolved against the working directory,
        // and is the same for every station.
        jLabelPowerStationImage.setIcon(new ImageIcon("./medias/stations/nuclear.png"));

        jLabelBuiltDate.setText("Built date :");
        jLabelRenovationDate.setText("Renovation date :");

        // Both dates are formatted by the game obtained from the listener, so the listener must
        // already hold a game.
        jLabelBuiltDateValue.setText(gameListener.getGame().getStringDate(powerStation.getConstructionDate()));
        jLabelRenovationDateValue.setText(gameListener.getGame().getStringDate(powerStation.getLastRenovationDate()));

        jButtonRenovate.setText("Renovate");
        jButtonRenovate.setPreferredSize(new Dimension(100, 23));

        jButtonUpdate.setText("Update");
        jButtonUpdate.setPreferredSize(new Dimension(100, 23));

        jButtonDestroy.setText("Destroy");
        jButtonDestroy.setPreferredSize(new Dimension(100, 23));

        jLabelProduction.setText("Production :");

        jLabelState.setText("State :");

        // On the default range of 0 to 100 this puts the thumb at 80; the minor ticks every 100
        // are only drawn if tick painting is turned on, which is not done here.
        jSliderProduction.setValue(80);
        jSliderProduction.setMinorTickSpacing(100);
        jSliderState.setEnabled(false);

        jLabelProduce.setText("Produce : ");
        
        // Units are appended as plain text: a production of 300 reads "300 GWatt.h", a price of 5
        // reads "5 M Sp / month" and a pollution of 3 reads "+ 3".
        jLabelProduceValue.setText(powerStation.getProduction() + " GWatt.h");

        jLabelMaintenancePrice.setText("Maintenance price :");
        
        jLabelMaintenancePriceValue.setText(powerStation.getUsePrice() + " M Sp / month");

        jLabelPollution.setText("Pollution :");

        jLabelPollutionValue.setText("+ " + powerStation.getPollution());

        GroupLayout jPanelLayout = new GroupLayout(this);
        this.setLayout(jPanelLayout);

        // Horizontally the layout runs container gap, image, 10-pixel gap, then a trailing-aligned
        // group. Its top row has three columns (captions, values, sliders) separated by 18-pixel
        // gaps, and the pollution value is fixed at 130 pixels wide, which sets the minimum width
        // of the value column. The button row is pinned to the leading edge beneath them.
        jPanelLayout.setHorizontalGroup(
            jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelPowerStationImage)
                .addGap(10, 10, 10)
                .addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanelLayout.createSequentialGroup()
                        .addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanelLayout.createSequentialGroup()
                                .addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                	.addComponent(jLabelMaintenancePrice)
                                    .addComponent(jLabelProduce)
                                    .addComponent(jLabelPollution)
                                    .addComponent(jLabelRenovationDate)
                                    .addComponent(jLabelBuiltDate))
                                .addGap(18, 18, 18)
                                .addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                	.addComponent(jLabelPollutionValue, 130, 130, 130)	
                                	.addComponent(jLabelProduceValue)
                                    .addComponent(jLabelMaintenancePriceValue)
                                    .addComponent(jLabelRenovationDateValue)
                                    .addComponent(jLabelBuiltDateValue))
                                .addGap(18, 18, 18)
                                .addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabelProduction, GroupLayout.Alignment.LEADING)
                                    .addComponent(jSliderState, GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabelState, GroupLayout.Alignment.LEADING)
                                    .addComponent(jSliderProduction, GroupLayout.Alignment.LEADING))))
                        )
                    .addGroup(GroupLayout.Alignment.LEADING, jPanelLayout.createSequentialGroup()
                        .addComponent(jButtonRenovate)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonUpdate)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButtonDestroy)))
                )
            );

        // Vertically three sequences overlap from the top: the slider column flush with the
        // border, the image after a container gap, and the label rows, each pair aligned on its
        // baseline. The label rows are followed by a wider unrelated gap and the buttons at their
        // preferred height, and the panel height follows the tallest of the three sequences.
        jPanelLayout.setVerticalGroup(
            jPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelLayout.createSequentialGroup()
            	.addComponent(jLabelProduction)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSliderProduction)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabelState)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSliderState, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelPowerStationImage)
            )
            .addGroup(jPanelLayout.createSequentialGroup()
            	.addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            		.addComponent(jLabelProduce)
                    .addComponent(jLabelProduceValue))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelMaintenancePrice)
                    .addComponent(jLabelMaintenancePriceValue))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabelPollution)
                        .addComponent(jLabelPollutionValue))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelBuiltDate)
                    .addComponent(jLabelBuiltDateValue))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabelRenovationDate)
                    .addComponent(jLabelRenovationDateValue))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonRenovate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonUpdate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButtonDestroy, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
            );
    }

    /**
     * Rewrites only the label; the station object keeps its own values.
     */
    public void setProduce(int prod) 
    {
    	// Same format as the constructor: 120 reads "120 GWatt.h".
    	jLabelProduceValue.setText(prod + " GWatt.h");
    }
    
    public void setMaintenancePrice(int price) 
    {
    	// Uses the same suffix as the constructor, so 12 reads "12 M Sp / month".
    	jLabelMaintenancePriceValue.setText(price + " M Sp / month");
    }
    
    public void setPollution(int pollution) 
    {
    	// The "+ " prefix is added to the number as given, so 7 shows as "+ 7".
    	jLabelPollutionValue.setText("+ " + pollution );
    }

    public void setRenovationDate(String date)
    {
        // Takes an already formatted date; the constructor formats its dates with the game's
        // getStringDate.
        jLabelRenovationDateValue.setText(date);
    }

    public void setUseRate(int rate)
    {
        // The slider's model clamps values to its range, so with the default range of 0 to 100 a
        // rate of 150 shows as 100 and -5 shows as 0.
        jSliderProduction.setValue(rate);
    }

    public void setState(int state)
    {
        // Moves the disabled state slider, clamped the same way; after construction this is the
        // only path that changes its value.
        jSliderState.setValue(state);
    }
}
