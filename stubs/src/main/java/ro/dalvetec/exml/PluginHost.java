/*
 * Stand-in for the host editor's start (the editor is not available here): it loads one plugin
 * from its plugin.xml and offers it in the Plugins menu of a plain main window.
 */
package ro.dalvetec.exml;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import ro.dalvetec.exml.plugin.PluginDescriptor;
import ro.dalvetec.exml.plugin.general.GeneralPluginContext;
import ro.dalvetec.exml.plugin.general.GeneralPluginExtension;

/**
 * Host start.
 */
public class PluginHost {
  /**
   * Start the host with one plugin.
   * 
   * @param args The path of the plugin's plugin.xml.
   * @throws Exception If the plugin can't be loaded.
   */
  public static void main(String[] args) throws Exception {
    start(args[0]).setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  }

  /**
   * Read the plugin descriptor, construct the plugin once and show the main window, whose Plugins
   * menu calls the plugin's general extension.
   * 
   * @param descriptorPath The path of the plugin's plugin.xml.
   * @return The main window.
   * @throws Exception If the plugin can't be loaded.
   */
  public static JFrame start(String descriptorPath) throws Exception {
    Element plugin = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new File(descriptorPath)).getDocumentElement();
    String name = plugin.getAttribute("name");
    Class.forName(plugin.getAttribute("class")).getConstructor(PluginDescriptor.class)
        .newInstance(new PluginDescriptor(name));
    GeneralPluginExtension extension = null;
    NodeList extensions = plugin.getElementsByTagName("extension");
    for (int i = 0; i < extensions.getLength(); i++) {
      Element e = (Element) extensions.item(i);
      if ("General".equals(e.getAttribute("type"))) {
        extension = (GeneralPluginExtension) Class.forName(e.getAttribute("class")).newInstance();
      }
    }
    final GeneralPluginExtension general = extension;
    final JFrame frame = new JFrame("Host editor");
    JMenuItem item = new JMenuItem(name);
    item.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        general.process(new GeneralPluginContext(frame));
      }
    });
    JMenu menu = new JMenu("Plugins");
    menu.add(item);
    JMenuBar menuBar = new JMenuBar();
    menuBar.add(menu);
    frame.setJMenuBar(menuBar);
    frame.setSize(640, 480);
    frame.setVisible(true);
    return frame;
  }
}
