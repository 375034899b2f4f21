package app.format;

import i.f.a.b_2;

import i.f.b.l_2;

import i.f.b.q;

import kotlin.text.MatchResult;

import org.jetbrains.annotations.NotNull;

public final class ArgFormatReplacer extends l_2<CharSequence>
                                          implements b_2<MatchResult, CharSequence> {
  public final q counter;
  public final Object[] args;

  public ArgFormatReplacer(q counter, Object[] args) {
    super(1);
    this.counter = counter;
    this.args = args;
  }

  @NotNull
  @Override
  public final CharSequence invoke(@NotNull MatchResult result) {
    // Each match takes the next argument and advances counter.g. Matches past the last argument
    // get a placeholder text instead of throwing.
    int count = counter.g;
    counter.g++;
    return count < args.length
        ? Logger.stringify(Logger.INSTANCE, args[count])
        : "<error not enough arguments>";
  }
}
