/* Stand-in for paulscode's SoundSystemConfig (stubs/): the attenuation model bida names, not the library's code. */
package paulscode.sound;

public class SoundSystemConfig {
    public static final int ATTENUATION_LINEAR = 2;
}
