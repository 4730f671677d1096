/* Stand-in for Forge 1.12.2 FMLPreInitializationEvent (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.fml.common.event;

import java.io.File;

import org.apache.logging.log4j.Logger;

public class FMLPreInitializationEvent {
    private final File configDir;
    private final Logger log;
    private final String modid;

    public FMLPreInitializationEvent(File configDir, Logger log, String modid) {
        this.configDir = configDir; this.log = log; this.modid = modid;
    }

    public Logger getModLog() { return log; }

    public File getSuggestedConfigurationFile() { return new File(configDir, modid + ".cfg"); }
}
