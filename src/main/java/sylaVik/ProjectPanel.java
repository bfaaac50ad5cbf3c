package sylaVik;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import model.AuditoryGraphProject;

/**
 * This just holds info about the current project, like the title and the copyright owner
 *
 *
 */
public class ProjectPanel extends JPanel {
	private static final long serialVersionUID = -9107070337766342329L;
	private JTextField projectName;
	private JTextField author;
	private JTextField copyright;
	
	GridBagConstraints constraints = new GridBagConstraints();
	
	/**
	 * One handler serves all three fields and tells them apart by the action command each field is
	 * given in buildUI.
	 */
	ProjectDataChangedHandler handler = new ProjectDataChangedHandler();	
	
	public ProjectPanel() {
		super();
		buildUI();

	}
	private void buildUI() {
		projectName = new JTextField();
		projectName.setColumns(20);
		projectName.setActionCommand(ProjectDataChangedHandler.TITLE);

		author = new JTextField("abc");
		author.setColumns(20);
		author.setActionCommand(ProjectDataChangedHandler.AUTHOR);

		copyright = new JTextField();
		copyright.setColumns(20);
		copyright.setActionCommand(ProjectDataChangedHandler.COPYRIGHT);
		copyright.setEnabled(false);
		
		JLabel projectNameLabel = new JLabel("Project Name");
		projectNameLabel.setFont(projectNameLabel.getFont());
		JLabel authorLabel = new JLabel("Author");		
		JLabel copyrightLabel = new JLabel("Copyright");
		
		Font bigFont = projectNameLabel.getFont();
		float font_factor = 2f;
		// The name label and field use a font twice the label's default size, so 12 pt becomes 24
		// pt.
		Font myFont = bigFont.deriveFont(bigFont.getSize()*font_factor);
		projectNameLabel.setFont(myFont);
		projectName.setFont(myFont);
		
		this.setLayout(new GridBagLayout());
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.ipadx = 3;
		constraints.anchor = GridBagConstraints.EAST;
		this.add(projectNameLabel, constraints);
		constraints.gridx++;
		constraints.anchor = GridBagConstraints.WEST;
		this.add(projectName, constraints);
		
		constraints.gridx = 0;
		constraints.gridy++;
		constraints.anchor = GridBagConstraints.EAST;
		this.add(authorLabel, constraints);
		constraints.gridx++;
		constraints.anchor = GridBagConstraints.WEST;
		this.add(author, constraints);
		
		constraints.gridx = 0;
		constraints.gridy++;
		constraints.anchor = GridBagConstraints.EAST;
		this.add(copyrightLabel, constraints);
		constraints.gridx++;
		constraints.anchor = GridBagConstraints.WEST;
		this.add(copyright, constraints);
		
		constraints.gridx = 0;
		constraints.gridy++;
		
		projectName.addActionListener(handler);
		author.addActionListener(handler);
		copyright.addActionListener(handler);
		

	}
	public String getProjectName() {
		return projectName.getText();
	}
	public void setProjectName(String name) {
		projectName.setText(name);
	}

	public String getProjectAuthor() {
		return author.getText();
	}
	public void setProjectAuthor(String name) {
		author.setText(name);
	}
	
	public String getProjectCopyright() {
		return copyright.getText();
	}
	public void setProjectCopyright(String name) {
		copyright.setText(name);
	}
	public void setProject(AuditoryGraphProject p) {
		handler.setProject(p);
		setProjectAuthor(p.getAuthor());
		setProjectCopyright(p.getCopyright());
		setProjectName(p.getProjectName());
	}
}
