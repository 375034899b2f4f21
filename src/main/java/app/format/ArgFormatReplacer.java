package app.format;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Ref.IntRef;

import kotlin.text.MatchResult;

import org.jetbrains.annotations.NotNull;

public final class ArgFormatReplacer extends Lambda<CharSequence>
                                          implements Function1<MatchResult, CharSequence> {
  public final IntRef counter;
  public final Object[] args;

  public ArgFormatReplacer(IntRef counter, Object[] args) {
    super(1);
    this.counter = counter;
    this.args = args;
  }

  @NotNull
  @Override
  public final CharSequence invoke(@NotNull MatchResult result) {
    // Each match takes the next argument and advances counter.element. Matches past the last argument
    // get a placeholder text instead of throwing.
    int count = counter.element;
    counter.element++;
    return count < args.length
        ? Logger.INSTANCE.stringify(args[count])
        : "<error not enough arguments>";
  }
}
