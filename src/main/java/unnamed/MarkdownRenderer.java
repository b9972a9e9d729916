package unnamed;

import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public abstract class MarkdownRenderer {

   public static final ByteTag DEFAULT_KEY = new ByteTag((byte) 21);

   /* ═══════════════════════════════════════════════════════════════════════════
    * Composables
    * ═══════════════════════════════════════════════════════════════════════════ */

   /** Shows a surface whose content is built from the given modifier. */
   public static final void ShowSection(Modifier modifier, Composer $composer, int $changed) {
      $composer.startRestartGroup(1032128126);
      int $dirty = ($composer.changed(modifier) ? 4 : 2) | $changed;
      if ($composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
         {
            {
               boolean modifierChanged = ($dirty & 14) == 4;
               Object rememberedValue = $composer.rememberedValue();
               if (modifierChanged || rememberedValue == Composer.Empty) {
                  rememberedValue = new CallbackWrapper(modifier, (byte) 5);
                  $composer.updateRememberedValue(rememberedValue);
               }
               ComposableFunction content = (ComposableFunction) rememberedValue;
               SurfaceHelper.surface(content, null, false, null, null, null, $composer, 1572864, 62);
            }
         }
      } else {
         $composer.skipToGroupEnd();
      }

      ScopeUpdater endRestartGroup = $composer.endRestartGroup();
      if (endRestartGroup != null) {
         endRestartGroup.block = new ContentBuilder(modifier, $changed, (byte) 2);
      }
   }

   /** Shows a document stored in the preferences for the device language. */
   public static final void ShowDocument(BookSession state, Modifier modifier, String docId, Composer $composer, int $changed) {
      $composer.startRestartGroup(1277312514);
      int $dirty = $changed | ($composer.changedInstance(state) ? 4 : 2) | ($composer.changed(modifier) ? 32 : 16) | ($composer.changed(docId) ? 256 : 128);

      if ($composer.shouldExecute($dirty & 1, ($dirty & 147) != 146)) {
         {
            Object rememberedLang = $composer.rememberedValue();
            Object empty = Composer.Empty;
            if (rememberedLang == empty) {
               String language = Locale.getDefault().getLanguage();
               // Two-letter language code, "en" when there is none.
               String prefix = TextHelper.take(2, language);
               rememberedLang = prefix;
               if (TextHelper.isBlank(prefix)) {
                  rememberedLang = "en";
               }
               $composer.updateRememberedValue(rememberedLang);
            }

            String lang = (String) rememberedLang;
            int docIdDirty = $dirty & 896;
            Object rememberedEntry = $composer.rememberedValue();
            if (docIdDirty == 256 || rememberedEntry == empty) {
               BookStore profile = state.bookStore();
               String stored = profile.prefs.getString("doc_" + docId + '_' + lang, null);
               List parts;
               if (stored != null && (parts = kotlin.text.StringsKt.split(stored, new String[]{"\u0000"}, false, 3)).size() >= 3) {
                  Long time = StringHelper.parseLongOrNull((String) parts.get(2));
                  rememberedEntry = new DocEntry(parts.get(0), parts.get(1), time != null ? time.longValue() : 0L);
               } else {
                  rememberedEntry = null;
               }
               $composer.updateRememberedValue(rememberedEntry);
            }

            DocEntry entry = (DocEntry) rememberedEntry;
            Object rememberedTitle = $composer.rememberedValue();
            if (docIdDirty == 256 || rememberedTitle == empty) {
               String title = entry != null ? (String) entry.title : null;
               rememberedTitle = StateFactory.create(title == null ? "" : title);
               $composer.updateRememberedValue(rememberedTitle);
            }

            MutableStateBox titleState = (MutableStateBox) rememberedTitle;
            Object rememberedSubtitle = $composer.rememberedValue();
            if (docIdDirty == 256 || rememberedSubtitle == empty) {
               String subtitle = entry != null ? (String) entry.subtitle : null;
               rememberedSubtitle = StateFactory.create(subtitle != null ? subtitle : "");
               $composer.updateRememberedValue(rememberedSubtitle);
            }

            MutableStateBox subtitleState = (MutableStateBox) rememberedSubtitle;
            Object rememberedEmpty = $composer.rememberedValue();
            if (docIdDirty == 256 || rememberedEmpty == empty) {
               rememberedEmpty = StateFactory.create(entry == null);
               $composer.updateRememberedValue(rememberedEmpty);
            }

            MutableStateBox isEmpty = (MutableStateBox) rememberedEmpty;
            Object rememberedError = $composer.rememberedValue();
            if (docIdDirty == 256 || rememberedError == empty) {
               rememberedError = StateFactory.create(null);
               $composer.updateRememberedValue(rememberedError);
            }

            MutableStateBox errorState = (MutableStateBox) rememberedError;
            boolean emptyChanged = $composer.changed(isEmpty);
            boolean invalid = ((($dirty & 14) == 4) || $composer.changedInstance(state)) | emptyChanged | (docIdDirty == 256) | $composer.changed(titleState) | $composer.changed(subtitleState) | $composer.changed(errorState);
            Object loader = $composer.rememberedValue();
            if (invalid || loader == empty) {
               loader = new DocLoader(state, docId, lang, isEmpty, titleState, subtitleState, errorState, null, (byte) 1);
               $composer.updateRememberedValue(loader);
            }

            DocFetcher.launchEffect(loader, $composer, docId, lang);
            ContainerHelper.showContainer(null, ComposableLambdas.remember(-1315242042, new SectionBody(titleState, docId, modifier, (byte) 14), $composer), null, null, null, 0, 0L, 0L, null,
                    ComposableLambdas.remember(923616849, new RecentContent(subtitleState, isEmpty, errorState, (byte) 0), $composer), $composer, 805306416, 509);
         }
      } else {
         $composer.skipToGroupEnd();
      }

      ScopeUpdater endRestartGroup = $composer.endRestartGroup();
      if (endRestartGroup != null) {
         endRestartGroup.block = new ScreenContentLambda(state, modifier, docId, $changed, (byte) 0);
      }
   }


/**
 * A simple markdown renderer.
 * Supports "## " headings, collapsible "### " blocks, and paragraphs with inline bold text.
 */
   public static final void ShowMarkdown(String md, Composer $composer, int $changed) {
      $composer.startRestartGroup(-746329711);
      int $dirty = $changed | ($composer.changed(md) ? 4 : 2);

      if ($composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
         {
            Object rememberedValue = $composer.rememberedValue();
            if (rememberedValue == Composer.Empty) {
               rememberedValue = new ExpandState();
               $composer.updateRememberedValue(rememberedValue);
            }

            ExpandState expanded = (ExpandState) rememberedValue;
            List lines = TextHelper.split(StringHelper.replace(md, "\r\n", "\n"), new String[]{"\n"}, 6);
            FillTag base = FillTag.INSTANCE;
            Modifier fillModifier = ModifierSizes.fillMaxWidth(base, 1.0F);
            ComposedMeasurePolicy policy = LayoutHelper.columnPolicy(Arrangements.top, ArrangementTags.start, $composer, 0);
            int compositeKeyHash = Long.hashCode($composer.compoundKeyHash);
            CompositionLocalMap localMap = $composer.currentCompositionLocalMap();
            Modifier materialized = ComposeScope.materialize($composer, fillModifier);
            $composer.startNode();
            if ($composer.inserting) {
               $composer.createNode(ComposeNodeMarker.FACTORY);
            } else {
               $composer.useNode();
            }

            ComposerHelper.set(ComposeSetters.SET_MEASURE_POLICY, $composer, policy);
            ComposerHelper.set(ComposeSetters.SET_LOCAL_MAP, $composer, localMap);
            Integer keyHash = compositeKeyHash;
            ComposerHelper.set(ComposeSetters.SET_COMPOSITE_KEY_HASH, $composer, keyHash);
            ComposerHelper.endNode($composer);
            ComposerHelper.set(ComposeSetters.SET_MODIFIER, $composer, materialized);
            SignedAmountLayout.Spacer($composer, ModifierSizes.height(base, 8.0F));
            $composer.startReplaceableGroup(731488660);
            int i = 0;

            while (i < lines.size()) {
               String line = (String) lines.get(i);
               // Drop trailing whitespace.
               int end = line.length() - 1;
               CharSequence trimmedSequence;
               trim: {
                  if (end >= 0) {
                     while (true) {
                        int previous = end - 1;
                        if (!CharsKt.isWhitespace(line.charAt(end))) {
                           end++;
                           trimmedSequence = line.subSequence(0, end);
                           break trim;
                        }
                        if (previous < 0) {
                           break;
                        }
                        end = previous;
                     }
                  }
                  trimmedSequence = "";
               }
               String trimmed = trimmedSequence.toString();
               if (TextHelper.isBlank(trimmed)) {
                  $composer.startReplaceableGroup(1201319050);
                  Modifier gap = ModifierSizes.height(base, 8.0F);
                  SignedAmountLayout.Spacer($composer, gap);
                  ++i;
                  $composer.endReplaceableGroup(false);
                  continue;
               }

               int startLine;

               if (StringHelper.startsWith(trimmed, "### ", false)) {
                  $composer.startReplaceableGroup(1201519620);
                  int blockIndex = i;
                  boolean isExpanded = Intrinsics.areEqual(expanded.get(blockIndex), (Object) true);
                  StringBuilder contentSb = new StringBuilder();

                  for (startLine = i + 1; startLine < lines.size() && !StringHelper.startsWith((String) lines.get(startLine), "## ", false) && !StringHelper.startsWith((String) lines.get(startLine), "### ", false); ++startLine) {
                     if (!TextHelper.isBlank((CharSequence) lines.get(startLine))) {
                        if (contentSb.length() > 0) {
                           contentSb.append(' ');
                        }

                        contentSb.append(TextHelper.trim((String) lines.get(startLine)).toString());
                     }
                  }

                  String blockText = contentSb.toString();
                  SignedAmountLayout.ContentCard(null, null, null, ComposableLambdaFactory.create(1934638241, new MarkdownBlockContent(blockIndex, isExpanded, expanded, blockText, trimmed), $composer), $composer, 3072, 7);
                  Modifier blockGap = ModifierSizes.height(base, 8.0F);
                  SignedAmountLayout.Spacer($composer, blockGap);
                  $composer.endReplaceableGroup(false);
                  i = startLine;
               } else if (StringHelper.startsWith(trimmed, "## ", false)) {
                  $composer.startReplaceableGroup(1203725549);
                  SignedAmountLayout.Spacer($composer, ModifierSizes.height(base, 16.0F));
                  String heading = TextHelper.removePrefix(trimmed, "## ");
                  BankImportStrings headingStrings = (BankImportStrings) $composer.getConsume(StringsLocal.CURRENT);
                  RenderTextNode.text(parseMarkdown(heading), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null, headingStrings.headlineStyle, $composer, 0, 262142);
                  Modifier headingGap = ModifierSizes.height(base, 4.0F);
                  SignedAmountLayout.Spacer($composer, headingGap);
                  ++i;
                  $composer.endReplaceableGroup(false);
               } else {
                  $composer.startReplaceableGroup(1204074113);
                  StringBuilder paraSb = new StringBuilder();
                  int paragraphStart = i;

                  for (; i < lines.size() && !TextHelper.isBlank((CharSequence) lines.get(i)) && !StringHelper.startsWith((String) lines.get(i), "## ", false) && !StringHelper.startsWith((String) lines.get(i), "### ", false); ++i) {
                     if (paraSb.length() > 0) {
                        paraSb.append(' ');
                     }

                     paraSb.append(TextHelper.trim((String) lines.get(i)).toString());
                  }

                  // A line that is only "## " or "### " and whitespace stops the loop at once; skip it.
                  if (i == paragraphStart) {
                     i++;
                  }

                  AnnotatedText paragraph = parseMarkdown(paraSb.toString());
                  BankImportStrings bodyStrings = (BankImportStrings) $composer.getConsume(StringsLocal.CURRENT);
                  RenderTextNode.text(paragraph, null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null, bodyStrings.bodyStyle, $composer, 0, 262142);
                  Modifier paragraphGap = ModifierSizes.height(base, 8.0F);
                  SignedAmountLayout.Spacer($composer, paragraphGap);
                  $composer.endReplaceableGroup(false);
               }
            }

            $composer.endReplaceableGroup(false);
            $composer.endReplaceableGroup(true);
         }
      } else {
         $composer.skipToGroupEnd();
      }

      ScopeUpdater endRestartGroup = $composer.endRestartGroup();
      if (endRestartGroup != null) {
         endRestartGroup.block = new TextLambda(md, $changed, (byte) 3);
      }

   }

   /**
    * Parse inline markdown (**bold**) into AnnotatedText.
    */
   public static final AnnotatedText parseMarkdown(String text) {
      MutableAnnotatedString builder = new MutableAnnotatedString();
      int pos = 0;

      while(true) {
         while(pos < text.length()) {
            int boldStart = TextHelper.indexOf(text, "**", pos, false, 4);
            if (boldStart < 0) {
               StringBuilder out = builder.text;
               String rest = text.substring(pos);
               out.append(rest);
               break;
            }

            int boldEnd = TextHelper.indexOf(text, "**", boldStart + 2, false, 4);
            if (boldEnd < 0) {
               StringBuilder out = builder.text;
               String rest = text.substring(pos);
               out.append(rest);
               break;
            }

            StringBuilder out = builder.text;
            String before = text.substring(pos, boldStart);
            out.append(before);
            TextStyleSpec style = new TextStyleSpec(0L, 0L, FontWeights.Bold, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531);
            StyledSpan span = new StyledSpan(style, out.length(), 0, 12);
            List stack = builder.openSpans;
            stack.add(span);
            builder.allSpans.add(span);
            int spanIndex = stack.size() - 1;

            try {
               String boldText = text.substring(boldStart + 2, boldEnd);
               out.append(boldText);
            } finally {
               builder.pop(spanIndex);
            }

            pos = boldEnd + 2;
         }

         return builder.toAnnotatedText();
      }
   }

   /** Calls the visitor on ancestors whose traverse key equals the given key, until it returns false. */
   public static final void visitAncestorsWithKey(NodeOwner owner, Object key, NodeVisitor visitor) {
      if (!((ModifierNode) owner).node.isAttached) {
         ErrorHelper.throwIllegalState("visitAncestors called on an unattached node");
      }
      ModifierNode current = ((ModifierNode) owner).node.parent;
      LayoutNode layoutNode = NodeKit.requireLayoutNode(owner);
      while (layoutNode != null) {
         if ((((ModifierNode) layoutNode.nodes.head).aggregateChildKindSet & 0x40000) != 0) {
            for (; current != null; current = current.parent) {
               if ((current.kindSet & 0x40000) != 0) {
                  ModifierNode candidate = current;
                  NodeStack pending = null;
                  while (candidate != null) {
                     if (candidate instanceof TraversableNode) {
                        TraversableNode traversable = (TraversableNode) candidate;
                        boolean proceed = true;
                        if (key.equals(traversable.getTraverseKey())) {
                           proceed = (Boolean) visitor.invoke(traversable);
                        }
                        if (!proceed) {
                           return;
                        }
                     } else if ((candidate.kindSet & 0x40000) != 0 && candidate instanceof ChildHolder) {
                        ModifierNode delegate = ((ChildHolder) candidate).delegate;
                        int count = 0;
                        for (; delegate != null; delegate = delegate.child) {
                           if ((delegate.kindSet & 0x40000) != 0) {
                              if (++count == 1) {
                                 candidate = delegate;
                              } else {
                                 if (pending == null) {
                                    pending = new NodeStack(new ModifierNode[16]);
                                 }
                                 if (candidate != null) {
                                    pending.push(candidate);
                                    candidate = null;
                                 }
                                 pending.push(delegate);
                              }
                           }
                        }
                        if (count == 1) {
                           continue;
                        }
                     }
                     candidate = NodeKit.pop(pending);
                  }
               }
            }
         }
         layoutNode = layoutNode.getParent();
         if (layoutNode != null) {
            NodeCoordinator nodes = layoutNode.nodes;
            if (nodes != null) {
               current = (ParentNode) nodes.tail;
               continue;
            }
         }
         current = null;
      }
   }

   /** Calls the visitor on ancestors of the same class and traverse key, until it returns false. */
   public static final void visitAncestorsOfSameType(TraversableNode node, NodeVisitor visitor) {
      ModifierNode self = (ModifierNode) node;
      if (!self.node.isAttached) {
         ErrorHelper.throwIllegalState("visitAncestors called on an unattached node");
      }
      ModifierNode current = self.node.parent;
      LayoutNode layoutNode = NodeKit.requireLayoutNode(node);
      while (layoutNode != null) {
         if ((((ModifierNode) layoutNode.nodes.head).aggregateChildKindSet & 0x40000) != 0) {
            for (; current != null; current = current.parent) {
               if ((current.kindSet & 0x40000) != 0) {
                  ModifierNode candidate = current;
                  NodeStack pending = null;
                  while (candidate != null) {
                     if (candidate instanceof TraversableNode) {
                        TraversableNode traversable = (TraversableNode) candidate;
                        boolean proceed = true;
                        if (Intrinsics.areEqual(node.getTraverseKey(), traversable.getTraverseKey()) && node.getClass() == traversable.getClass()) {
                           proceed = (Boolean) visitor.invoke(traversable);
                        }
                        if (!proceed) {
                           return;
                        }
                     } else if ((candidate.kindSet & 0x40000) != 0 && candidate instanceof ChildHolder) {
                        ModifierNode delegate = ((ChildHolder) candidate).delegate;
                        int count = 0;
                        for (; delegate != null; delegate = delegate.child) {
                           if ((delegate.kindSet & 0x40000) != 0) {
                              if (++count == 1) {
                                 candidate = delegate;
                              } else {
                                 if (pending == null) {
                                    pending = new NodeStack(new ModifierNode[16]);
                                 }
                                 if (candidate != null) {
                                    pending.push(candidate);
                                    candidate = null;
                                 }
                                 pending.push(delegate);
                              }
                           }
                        }
                        if (count == 1) {
                           continue;
                        }
                     }
                     candidate = NodeKit.pop(pending);
                  }
               }
            }
         }
         layoutNode = layoutNode.getParent();
         if (layoutNode != null) {
            NodeCoordinator nodes = layoutNode.nodes;
            if (nodes != null) {
               current = (ParentNode) nodes.tail;
               continue;
            }
         }
         current = null;
      }
   }

   /** Visits the subtree, calling the visitor on nodes whose traverse key equals the given key. */
   public static final void visitSubtreeWithKey(ModifierNode node, String key, NodeVisitor visitor) {
      if (!node.node.isAttached) {
         ErrorHelper.throwIllegalState("visitSubtreeIf called on an unattached node");
      }
      NodeStack stack = new NodeStack(new ModifierNode[16]);
      ModifierNode self = node.node;
      ModifierNode firstChild = self.child;
      if (firstChild == null) {
         NodeKit.addChildren(stack, self);
      } else {
         stack.push(firstChild);
      }
      branches: while (true) {
         int size = stack.size;
         if (size == 0) {
            return;
         }
         size--;
         ModifierNode branch = (ModifierNode) stack.removeAt(size);
         if ((branch.aggregateChildKindSet & 0x40000) != 0) {
            for (ModifierNode current = branch; current != null && current.isAttached; current = current.child) {
               if ((current.kindSet & 0x40000) != 0) {
                  ModifierNode candidate = current;
                  NodeStack pending = null;
                  while (candidate != null) {
                     if (candidate instanceof TraversableNode) {
                        TraversableNode traversable = (TraversableNode) candidate;
                        TraversalAction action;
                        if (key.equals(traversable.getTraverseKey())) {
                           action = (TraversalAction) visitor.invoke(traversable);
                        } else {
                           action = TraversalAction.ContinueTraversal;
                        }
                        if (action == TraversalAction.CancelTraversal) {
                           return;
                        }
                        if (action == TraversalAction.SkipSubtreeAndContinueTraversal) {
                           continue branches;
                        }
                     } else if ((candidate.kindSet & 0x40000) != 0 && candidate instanceof ChildHolder) {
                        ModifierNode delegate = ((ChildHolder) candidate).delegate;
                        int count = 0;
                        for (; delegate != null; delegate = delegate.child) {
                           if ((delegate.kindSet & 0x40000) != 0) {
                              if (++count == 1) {
                                 candidate = delegate;
                              } else {
                                 if (pending == null) {
                                    pending = new NodeStack(new ModifierNode[16]);
                                 }
                                 if (candidate != null) {
                                    pending.push(candidate);
                                    candidate = null;
                                 }
                                 pending.push(delegate);
                              }
                           }
                        }
                        if (count == 1) {
                           continue;
                        }
                     }
                     candidate = NodeKit.pop(pending);
                  }
               }
            }
         }
         NodeKit.addChildren(stack, branch);
      }
   }

   /** Visits the subtree, calling the visitor on nodes of the same class and traverse key. */
   public static final void visitSubtreeOfSameType(TraversableNode node, NodeVisitor visitor) {
      ModifierNode self = (ModifierNode) node;
      if (!self.node.isAttached) {
         ErrorHelper.throwIllegalState("visitSubtreeIf called on an unattached node");
      }
      NodeStack stack = new NodeStack(new ModifierNode[16]);
      ModifierNode root = self.node;
      ModifierNode firstChild = root.child;
      if (firstChild == null) {
         NodeKit.addChildren(stack, root);
      } else {
         stack.push(firstChild);
      }
      branches: while (true) {
         int size = stack.size;
         if (size == 0) {
            return;
         }
         size--;
         ModifierNode branch = (ModifierNode) stack.removeAt(size);
         if ((branch.aggregateChildKindSet & 0x40000) != 0) {
            for (ModifierNode current = branch; current != null && current.isAttached; current = current.child) {
               if ((current.kindSet & 0x40000) != 0) {
                  ModifierNode candidate = current;
                  NodeStack pending = null;
                  while (candidate != null) {
                     if (candidate instanceof TraversableNode) {
                        TraversableNode traversable = (TraversableNode) candidate;
                        TraversalAction action;
                        if (Intrinsics.areEqual(node.getTraverseKey(), traversable.getTraverseKey()) && node.getClass() == traversable.getClass()) {
                           action = (TraversalAction) visitor.invoke(traversable);
                        } else {
                           action = TraversalAction.ContinueTraversal;
                        }
                        if (action == TraversalAction.CancelTraversal) {
                           return;
                        }
                        if (action == TraversalAction.SkipSubtreeAndContinueTraversal) {
                           continue branches;
                        }
                     } else if ((candidate.kindSet & 0x40000) != 0 && candidate instanceof ChildHolder) {
                        ModifierNode delegate = ((ChildHolder) candidate).delegate;
                        int count = 0;
                        for (; delegate != null; delegate = delegate.child) {
                           if ((delegate.kindSet & 0x40000) != 0) {
                              if (++count == 1) {
                                 candidate = delegate;
                              } else {
                                 if (pending == null) {
                                    pending = new NodeStack(new ModifierNode[16]);
                                 }
                                 if (candidate != null) {
                                    pending.push(candidate);
                                    candidate = null;
                                 }
                                 pending.push(delegate);
                              }
                           }
                        }
                        if (count == 1) {
                           continue;
                        }
                     }
                     candidate = NodeKit.pop(pending);
                  }
               }
            }
         }
         NodeKit.addChildren(stack, branch);
      }
   }

}
