/*
 * Main window of the sandbox. initialize creates the project on its own thread, a SoundPlayer with
 * its AudioStateHandler, the five tab panels, the menu bar and the play toolbar, then lays them
 * out in the frame. The play slider and the player are wired both ways: the player drives the
 * slider and plot through a MusicPositionHandler, and slider moves reposition the player.
 * announceProjectStatus enables or disables menus, tabs and toolbar buttons. When a project
 * becomes active, it also loads the project's first graph into the table, graph, mappings, context
 * and project tabs.
 */
package sylaVik;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;

import model.AuditoryChannel;
import model.AuditoryGraph;
import model.AuditoryGraphProject;

import player.AudioStateHandler;
import player.SoundPlayer;

import userInterface.AbstractSandboxGraphicalUI;

/**
 * A GUI for non music-savvy Sonification Sandbox users.
 *
 *
 */
public class SylaVik extends AbstractSandboxGraphicalUI {
	private static final long serialVersionUID = -9167393269458582406L;

	Thread projectThread;

	private SandboxMenuBar menuBar;

	private PlayToolBar playBar;
	
	private MainTabPane tabPane;
	private JLabel statusBar;
	
	private GraphDataPanel tableTab;
	private GraphPanel graphTab;
	private ChannelAndMappingsPanel mappingsTab;
	private ContextPanel contextTab;
	private ProjectPanel projectTab;
	
	private SoundPlayer player;
	
	AudioStateHandler audioHandler;


    @Override
    public void announceProjectStatus(boolean active, AuditoryGraphProject p) {
    	project = p;
    	menuBar.fileIsOpen(active);
    	tabPane.setEnabled(active);
    	
    	for (int i =0; i < playBar.getComponentCount(); i++) {
    		playBar.getComponent(i).setEnabled(active);
    	}
    	
        
        if (active)
        {
        	AuditoryGraph g = project.getGraphAt(0);
        	tableTab.setTableModel(g);
        	//gotta add this to the new graph, too
        	g.addChannelActionListener(graphTab.getGraphLineSettingsHandler());
        	// The graph announces its channels once, so the chart draws its line settings now.
        	g.channelChanged();
        	// Removing first so that announcing a project more than once does not register the
        	// graph tab's project handler a second time.
        	project.removeChangeListener(graphTab.getProjectHandler());
        	project.addChangeListener(graphTab.getProjectHandler());
        	
        	mappingsTab.clearChannels();
        	for (int j = 0; j < g.getChannelCount(); j++) {
        		AuditoryChannel c = g.getChannelAt(j);
                // Each channel goes at the position equal to the panel's current count, following
                // the graph's channel order.
                mappingsTab.addChannelAt(c, mappingsTab.getChannelsCount());
        	}
        	contextTab.setGraph(g);
        	projectTab.setProject(p);
            setStatus("Project opened."); 
            
        }
        else
        {
        	setStatus("No project open.  Create or open a project to enable tabs.");
        }
    }

    @Override
    public void setStatus(String text) {
        statusBar.setText("Status: " + text);
    }

    public AudioStateHandler getAudioHandler() {
    	return audioHandler;
    }
    
	@Override
	public void initialize() {
		
		
		project = new AuditoryGraphProject(this);
		projectThread = new Thread(project);
		projectThread.start();

		player = new SoundPlayer();
		
		// The audio handler must exist before the menu bar is built, because SandboxMenuBar reads
		// it from this frame for the Play menu.
		audioHandler = new AudioStateHandler(player, this);
		
		tableTab = new GraphDataPanel();
		graphTab = new GraphPanel();
		mappingsTab = new ChannelAndMappingsPanel();
		contextTab = new ContextPanel();		
		projectTab = new ProjectPanel();
		
		menuBar = new SandboxMenuBar(project, this);
		
		playBar = new PlayToolBar(audioHandler);
		MusicPositionHandler musicPositionHandler = new MusicPositionHandler(playBar.getSlider(), graphTab.getPlot());
		SliderChangeHandler sliderChangeHandler = new SliderChangeHandler(player);
		player.addActionListener(musicPositionHandler);
		playBar.getSlider().addChangeListener(sliderChangeHandler);
		
		statusBar = new JLabel("Sonification Sandbox");
		
		/*
		 * Load the tabs and add them to the frame
		 */
		tableTab.getTableHandler().setChannelAndMappingsPanel(mappingsTab);
		/*
		 * Add these sorts of handlers right after the associated panel.
		 */
		menuBar.addTableHandler(tableTab.getTableHandler());
				
		tabPane = new MainTabPane();		
		tabPane.add("Table",tableTab);
		tabPane.add("Graph", graphTab);
		tabPane.add("Channels & Mappings", mappingsTab);
		tabPane.add("Context", contextTab);
		tabPane.add("Project", projectTab);
		tabPane.initialize();
		/*
		 * end tabs
		 */
		
		
		getFrame().setSize(new Dimension(790,660));
		getFrame().setTitle("Sonification Sandbox 4");
		
		
		//Make the dialog appear in the middle of the screen
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = getFrame().getSize();
		frameSize.height = Math.min(frameSize.height, screenSize.height);
		frameSize.width = Math.min(frameSize.width, screenSize.width);
		// Centres the frame, with its size clamped to the screen: a 790 by 660 frame on a 1280 by
		// 800 screen is placed at (245, 70).
		getFrame().setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
		
		
		getFrame().addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the window ends the whole process.
				System.exit(0);
			}
		});

		BorderLayout layout = new BorderLayout();
		getFrame().getContentPane().setLayout(layout);
		getFrame().setJMenuBar(menuBar);
		getFrame().getContentPane().add(playBar, BorderLayout.NORTH);
		getFrame().getContentPane().add(tabPane, BorderLayout.CENTER);
		getFrame().getContentPane().add(statusBar, BorderLayout.SOUTH);
		
		// Starts with everything disabled until a project is opened or created.
		announceProjectStatus(false, project);
		getFrame().setResizable(false);
		
		Toolkit toolkit = Toolkit.getDefaultToolkit();
	    // The icon path is relative to the working directory the program is started from.
	    Image appIcon = toolkit.getImage("program/images/notebox.png");
		getFrame().setIconImage(appIcon);

	}

	@Override
	public void run() {
		
	}
}
