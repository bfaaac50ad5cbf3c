/*
 * Builds the File menu from Swing actions: a New Project submenu whose items carry graph type
 * names as action commands, open and save-as actions bound to the main frame, an Import submenu,
 * an Export Wizard item and an Exit item. Every import item shares one ImportExportHandler and
 * differs only in its action command, which that handler matches against the translation
 * conversions. The export action asks the frame for its project at click time, not the project
 * passed to the constructor.
 */
package sylaVik;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import model.AuditoryGraphProject;
import model.GraphFactory;

import translator.ExportWizard;
import translator.TranslationManager;

import userInterface.AbstractSandboxUI;

public class FileMenu extends JMenu
{
    private static final long serialVersionUID = 564591357532167554L;

    private AuditoryGraphProject project;
    ImportExportHandler inExHandler;
    
    OpenAction openAct;
    SaveAction saveAct;
    ExitAction exitAct;
    ExportWizard exWizard;
    
    AbstractSandboxUI UI = null;
    
        
    public FileMenu(String label, AuditoryGraphProject in_project, SylaVik sFrame) 
    {
    	// Kept so the export action can get the frame's current project when it is clicked.
    	UI = sFrame;
    	
        setText(label);
        
        project = in_project;
       
        // One handler serves every import item, and the conversions it runs receive this frame, so
        // setFrame must be called before any item can fire.
        inExHandler = new ImportExportHandler();
        inExHandler.setFrame(sFrame);
        
        JMenu newSubmenu = new JMenu("New Project");
        JMenu generateSubmenu = new JMenu("Generate");
        
        NewAction newAccelAct = new NewAction("Acceleration Graph", project);
        NewAction newSimpleAct = new NewAction("Simple Graph", project);
        NewAction newBlankAct = new NewAction("Blank", project);
        
        JMenuItem newAccelOption = new JMenuItem (newAccelAct);
        JMenuItem newSimpleOption = new JMenuItem (newSimpleAct);
        JMenuItem newBlankOption = new JMenuItem (newBlankAct);
        
        // The three New items share the NewAction class and the same project, so the GraphFactory
        // type name in the action command is what tells them apart.
        newAccelOption.setActionCommand(GraphFactory.GraphTypes.AccelerationGraph.toString());
        newSimpleOption.setActionCommand(GraphFactory.GraphTypes.SimpleGraph.toString());
        newBlankOption.setActionCommand(GraphFactory.GraphTypes.NewGraph.toString());
        
        newSubmenu.add(newBlankOption);
        newSubmenu.add(generateSubmenu);
        generateSubmenu.add(newSimpleOption);
        generateSubmenu.add(newAccelOption);
        
        openAct = new OpenAction("Open Project", sFrame);
        saveAct = new SaveAction("Save Project As..", sFrame);
        
        JMenuItem openOption = new JMenuItem (openAct);
        JMenuItem saveAsOption = new JMenuItem (saveAct);
                
        JMenu importSubmenu = new JMenu("Import");
        
        // The conversion name becomes the item's action command, which the shared handler compares
        // against each conversion.
        JMenuItem importCSVOption = makeTranslationMenuItem("Import CSV", TranslationManager.Conversions.CSVtoSSP);
        importSubmenu.add(importCSVOption);
        
    	JMenuItem exportOption = new JMenuItem("Export Wizard");
    	exportOption.setAction(new ExportWizardAction("Export Wizard"));

        
        exitAct = new ExitAction("Exit");
        JMenuItem exitOption = new JMenuItem(exitAct);

        add(newSubmenu);
        add(openOption);
        add(saveAsOption);
        addSeparator();
        add(importSubmenu);
        add(exportOption);
        addSeparator();
        add(exitOption);
    }
    
    /**
     * Wraps the shared inExHandler in an item. setText runs after construction and so overrides
     * the action's name. The command is the conversion's toString, for example CSVtoSSP's, and it
     * is the only thing that tells one import item from another.
     */
    private JMenuItem makeTranslationMenuItem(String label, TranslationManager.Conversions conversionType)
    {
    	JMenuItem menuItem = new JMenuItem(inExHandler);
    	menuItem.setText(label);
    	menuItem.setActionCommand(conversionType.toString());
    	return menuItem;
    }

    class ExitAction extends AbstractAction
    {
        private static final long serialVersionUID = -7356836121487263815L;

        public ExitAction (String s)
        {
            super (s);
        }
        
        public void actionPerformed (ActionEvent e)
        {
            // Ends the JVM at once with status 0 and does not ask to save.
            System.exit(0);
        }
    }
	
    class ExportWizardAction extends AbstractAction
    {
        private static final long serialVersionUID = 7438119106038679699L;

        public ExportWizardAction (String s)
        {
            super (s);
        }
        
        public void actionPerformed (ActionEvent e)
        {
        	// Each click builds a new wizard over the frame's current project and stores it in
        	// exWizard, replacing any earlier one.
        	exWizard  = new ExportWizard(UI.getProject());
        	exWizard.setVisible(true);
        }
    }

}
