/* Stand-in for Forge 1.12.2 SideOnly (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.fml.relauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SideOnly {
    Side value();
}
