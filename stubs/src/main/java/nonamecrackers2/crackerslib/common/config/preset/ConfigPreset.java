// Stand-in for CrackersLib's ConfigPreset: a named set of config values (only its type is used).
package nonamecrackers2.crackerslib.common.config.preset;

public class ConfigPreset {
}
