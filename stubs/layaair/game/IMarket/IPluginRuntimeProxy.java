// Stand-in for the LayaAir engine's runtime proxy interface; nothing calls its members here.
package layaair.game.IMarket;

public interface IPluginRuntimeProxy {
}
