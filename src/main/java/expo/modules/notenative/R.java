package expo.modules.notenative;

public final class R {
  private R() {}
}
