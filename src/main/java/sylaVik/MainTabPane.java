/*
 * A plain JTabbedPane; its initialize method changes nothing.
 */
package sylaVik;

import javax.swing.JTabbedPane;

public class MainTabPane extends JTabbedPane
{
    private static final long serialVersionUID = 4477174219874580735L;
    
    public void initialize()
    {
    }   
}
