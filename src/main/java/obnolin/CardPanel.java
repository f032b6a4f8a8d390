/*
 * Builds one page of the wizard from seven sub-panels stacked in an inner panel that uses the
 * layout returned by WizardPanel.getCardLayout(), each added under a name string. The two
 * constructors add the same cards in the same order; the one taking a menu number also passes it
 * to the start page's wizard panel.
 */
package obnolin;

import javax.swing.JPanel;

public class CardPanel extends JPanel {
   /**
    * The cards go into this inner panel, not into CardPanel itself, and the inner panel is added
    * to this one at the end of each constructor.
    */
   JPanel cardPanel = new JPanel(WizardPanel.getCardLayout());
   
    public CardPanel(int menuNumber) {
        super();
        
        PageTypePanel pageTypePanel = new PageTypePanel();
        // The menu number is set on the start page's wizard panel before that page is added as a
        // card.
        pageTypePanel.getWizardPanel().setMenuNumber(menuNumber);
        // With a CardLayout the second argument is the card's name, which is the key passed to
        // show() to bring that card up; the first card added is the one visible at start.
        cardPanel.add(pageTypePanel,"Start Page");
        
        DamagePanelNameEditor pageNamePanel = new DamagePanelNameEditor();
        cardPanel.add(pageNamePanel,"1 Damage Panel");
        
        DoublePanelPage doublePanel = new DoublePanelPage();
        cardPanel.add(doublePanel,"2 Damage Panels");
        
        SelectionPanelPage selectPane = new SelectionPanelPage();
        cardPanel.add(selectPane,"1 Selection Panel");
        
        NewPagePanel newPagePanel = new NewPagePanel();
        cardPanel.add(newPagePanel,"1 Damage Panel & 1 Selection Panel");
        
        TwoSelectionPage twoSelectPane = new TwoSelectionPage();
        cardPanel.add(twoSelectPane,"2 Selection Panels");
        
        PageNamePanel pageNamePane = new PageNamePanel();
        cardPanel.add(pageNamePane,"1 Damage Panel & 2 Selection Panels");
        add(cardPanel);
        setVisible(true);
    }
    
    
     /**
      * Adds the same seven cards as the other constructor but leaves the start page's menu number
      * unset.
      */
     public CardPanel() {
        super();
        PageTypePanel pageTypePanel = new PageTypePanel();
        cardPanel.add(pageTypePanel,"Start Page");
        
        DamagePanelNameEditor pageNamePanel = new DamagePanelNameEditor();
        cardPanel.add(pageNamePanel,"1 Damage Panel");
        
        DoublePanelPage doublePanel = new DoublePanelPage();
        cardPanel.add(doublePanel,"2 Damage Panels");
        
        SelectionPanelPage selectPane = new SelectionPanelPage();
        cardPanel.add(selectPane,"1 Selection Panel");
        
        NewPagePanel newPagePanel = new NewPagePanel();
        cardPanel.add(newPagePanel,"1 Damage Panel & 1 Selection Panel");
        
        TwoSelectionPage twoSelectPane = new TwoSelectionPage();
        cardPanel.add(twoSelectPane,"2 Selection Panels");
        
        PageNamePanel pageNamePane = new PageNamePanel();
        cardPanel.add(pageNamePane,"1 Damage Panel & 2 Selection Panels");
        add(cardPanel);
        setVisible(true);
    }
    
    
}
