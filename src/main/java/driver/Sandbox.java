package driver;

import userInterface.UILoader;

/**
 * Entry point of the application; lets the UILoader choose the 
 * user interface from the command-line arguments.
 */
public class Sandbox {
    public static void main(String[] args) {
    	// The arguments are passed on unchanged, even when empty.
    	UILoader loader = new UILoader();
    	loader.determineUserInterface(args);
    }
}
