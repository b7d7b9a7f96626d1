/*
 * Evaluates a fixed network of AND, AND-NOT, OR and XOR steps over the numbered fields of one
 * shared CipherState, so each bit position of those fields is computed independently of every
 * other bit position. The two array parameters of transform are never touched, so the whole
 * effect of a call is the set of field values it leaves behind. Fields play two roles. Some are
 * folded into with the shape rN = x ^ rN, which keeps their prior contents mixed in. Many others
 * are overwritten as scratch and reused several times. Because a field is often read both before
 * and after it is rewritten in the same call, the order of statements is part of the result and
 * cannot be rearranged without changing the outputs.
 */
package unnamed;

/**
 * One round of boolean mixing over the shared cipher state. The byte arrays
 * are not read or written here; all work happens on the state's fields.
 */
final class SboxRound implements BlockTransform {
    
    /**
     * Held by reference and never reassigned, but the object behind it is changed on every
     * transform call, so any other holder of the same CipherState sees the new field values once
     * the call returns.
     */
    final CipherState state;
    
    /**
     * Keeps the given object itself rather than a copy. No null check is made here; a null state
     * would only fail, with a NullPointerException, at the first field access inside transform.
     */
    SboxRound(CipherState cipherState) {
        this.state = cipherState;
    }
    
    /**
     * Neither input nor output is dereferenced, so null arrays or arrays of any length are
     * accepted and left unchanged. The result exists only in the fields of state, and it depends
     * on whatever those fields held when the call began, including values left by earlier calls.
     */
    @Override
    public void transform(byte[] input, byte[] output) {
        // First chain builds r1 from r2 to r5; & ~ is AND-NOT. With r1 = 0b1100 and r2 = 0b1010,
        // r1 & ~r2 keeps only the bits set in r1 and clear in r2, giving 0b0100. r1 and r2 are
        // read here with the values they had before the call.
        state.r1 = state.r1 & ~state.r2;
        state.r1 = state.r3 ^ state.r1;
        state.r1 = state.r4 | state.r1;
        state.r1 = state.r5 ^ state.r1;
        // Folding with XOR keeps r6's earlier contents: if r1 comes out as 0b0110 and r6 held
        // 0b0011, r6 becomes 0b0101. r7 then absorbs the updated r6, so r6 must be written before
        // r7 reads it.
        state.r6 = state.r1 ^ state.r6;
        state.r7 = state.r6 ^ state.r7;
        // Same shape as the r1 chain, ending in r9. r9 is then folded into r12, which is narrowed
        // by AND with r13, XORed with r14 and folded into r15. r2 is again read with its incoming
        // value, long before r2 itself is updated further down.
        state.r9 = state.r8 | state.r9;
        state.r9 = state.r10 ^ state.r9;
        state.r9 = state.r9 | state.r2;
        state.r9 = state.r11 ^ state.r9;
        state.r12 = state.r9 ^ state.r12;
        state.r12 = state.r13 & state.r12;
        state.r12 = state.r14 ^ state.r12;
        state.r15 = state.r12 ^ state.r15;
        // r16 is XOR-updated and passed into r17, then immediately replaced by r17 & r18, so the
        // XOR result survives only inside r17. From here r16 is scratch equal to r17 & r18, and
        // the next several steps depend on that value.
        state.r16 = state.r19 ^ state.r16;
        state.r17 = state.r16 ^ state.r17;
        state.r16 = state.r17 & state.r18;
        // r19, r12 and r14 all start from r20 combined with the new r16. r12 and r14 receive the
        // same value, after which only r14 is masked against r21 with AND-NOT.
        state.r19 = state.r20 & ~state.r16;
        state.r12 = state.r20 & state.r16;
        state.r14 = state.r20 & state.r16;
        state.r14 = state.r21 & ~state.r14;
        state.r9 = state.r21 & state.r16;
        // Because r16 is r17 & r18 at this point, r18 & ~r16 reduces to r18 & ~r17. For example,
        // r17 = 0b0011 and r18 = 0b0101 give r16 = 0b0001 and r11 = 0b0100. The same value is
        // later computed again into r51, since neither r17 nor r18 changes in between.
        state.r11 = state.r18 & ~state.r16;
        // r10, r6 and r1 each take r20 & ~r11 before r11 itself is rewritten with that same
        // expression at the end of this group. Doing the r11 write first would feed its new value
        // into these three and change them.
        state.r10 = state.r20 & ~state.r11;
        state.r6 = state.r20 & ~state.r11;
        state.r6 = state.r17 ^ state.r6;
        state.r1 = state.r20 & ~state.r11;
        state.r1 = state.r16 ^ state.r1;
        state.r1 = state.r1 | state.r21;
        state.r11 = state.r20 & ~state.r11;
        // Builds r5 and then r3 from r17 and the group r39, r32, r40 and r41, with r24 applied as
        // an AND-NOT mask. The first r5 becomes part of r3, and the name r5 is then reused for a
        // new value starting from r39 & ~r17.
        state.r5 = state.r17 | state.r39;
        state.r5 = state.r32 ^ state.r5;
        state.r5 = state.r5 ^ state.r40;
        state.r3 = state.r41 & ~state.r17;
        state.r3 = state.r3 & state.r40;
        state.r3 = state.r32 ^ state.r3;
        state.r3 = state.r3 & ~state.r24;
        state.r3 = state.r5 ^ state.r3;
        state.r5 = state.r39 & ~state.r17;
        state.r5 = state.r30 ^ state.r5;
        state.r5 = state.r5 & state.r40;
        // r22 holds r17 | r18 as scratch. From it r42, r43 and r44 are derived, each mixed with
        // r20 or r21. r9 is then rebuilt on top of its r21 & r16 value from above and widened by
        // OR with r40.
        state.r22 = state.r17 | state.r18;
        state.r42 = state.r20 & ~state.r22;
        state.r42 = state.r22 ^ state.r42;
        state.r42 = state.r21 & ~state.r42;
        state.r43 = state.r20 & state.r22;
        state.r43 = state.r17 ^ state.r43;
        state.r9 = state.r43 ^ state.r9;
        state.r9 = state.r40 | state.r9;
        state.r43 = state.r21 & state.r43;
        state.r44 = state.r22 | state.r21;
        // r19 is XOR-updated with the old r22 before r22 is overwritten by r19 ^ r21. Swapping
        // these two steps would make r19 read the new r22 instead.
        state.r19 = state.r22 ^ state.r19;
        state.r22 = state.r19 ^ state.r21;
        // r45 takes r17 & ~r18 and feeds r11, r47, r12 and r19 before it is replaced by r20 & r45.
        // Every reader that needs it as plain r17 & ~r18 must stay above that replacement.
        state.r45 = state.r17 & ~state.r18;
        state.r11 = state.r45 ^ state.r11;
        state.r11 = state.r11 & ~state.r21;
        state.r11 = state.r46 ^ state.r11;
        state.r47 = state.r45 ^ state.r20;
        state.r43 = state.r47 ^ state.r43;
        state.r47 = state.r45 & ~state.r21;
        state.r47 = state.r19 ^ state.r47;
        state.r47 = state.r40 | state.r47;
        state.r12 = state.r45 ^ state.r12;
        state.r19 = state.r20 & state.r45;
        state.r19 = state.r16 ^ state.r19;
        state.r19 = state.r21 & ~state.r19;
        // r19 collects r12 (which now contains r45), a part masked by r21, an AND-NOT by r40 and
        // finally the r22 computed above, in that fixed order.
        state.r19 = state.r12 ^ state.r19;
        state.r19 = state.r19 & ~state.r40;
        state.r19 = state.r22 ^ state.r19;
        state.r45 = state.r20 & state.r45;
        // r22 is reassigned to r17 ^ r18 only after the r19 chain has consumed the older r22. r45
        // and then r1 are built on it, and r1 ends up cleared wherever r40 is set.
        state.r22 = state.r17 ^ state.r18;
        state.r45 = state.r22 ^ state.r45;
        state.r1 = state.r45 ^ state.r1;
        state.r1 = state.r1 & ~state.r40;
        state.r12 = state.r20 & state.r22;
        state.r12 = state.r16 ^ state.r12;
        state.r48 = state.r20 & ~state.r22;
        state.r48 = state.r16 ^ state.r48;
        // r16 is reused once more. It starts from r49 & ~r17, is XORed, masked by r40, XORed with
        // r17, masked by AND-NOT r24 and XORed with r17 again. It is finally kept only at bits set
        // in r50 and clear in its previous value. It is next read when joined with r10 ahead of
        // the r93 fold.
        state.r16 = state.r49 & ~state.r17;
        state.r16 = state.r49 ^ state.r16;
        state.r16 = state.r16 & state.r40;
        state.r16 = state.r17 ^ state.r16;
        state.r16 = state.r16 & ~state.r24;
        state.r16 = state.r17 ^ state.r16;
        state.r16 = state.r50 & ~state.r16;
        // r51 = r18 & ~r17 serves as the base for r52, r48 and r53 here and for r10 further down.
        // r52 and r48 are each overwritten several times, so every read picks up the most recent
        // assignment above it.
        state.r51 = state.r18 & ~state.r17;
        state.r52 = state.r20 & state.r51;
        state.r53 = state.r21 & ~state.r52;
        state.r53 = state.r6 ^ state.r53;
        state.r53 = state.r40 | state.r53;
        state.r53 = state.r43 ^ state.r53;
        state.r52 = state.r21 & state.r52;
        state.r52 = state.r48 ^ state.r52;
        state.r48 = state.r20 & state.r51;
        state.r48 = state.r22 ^ state.r48;
        state.r14 = state.r48 ^ state.r14;
        state.r14 = state.r40 | state.r14;
        state.r48 = state.r20 & state.r51;
        state.r48 = state.r51 ^ state.r48;
        state.r48 = state.r21 & state.r48;
        state.r48 = state.r45 ^ state.r48;
        state.r47 = state.r48 ^ state.r47;
        // r54 acts as a selector: the AND keeps r47's bits only where r54 is set. r53 is then
        // XORed in to form the value that updates r55.
        state.r47 = state.r54 & state.r47;
        state.r47 = state.r53 ^ state.r47;
        // r55 is one of the folded fields, keeping its prior value XORed with the new one. Its
        // fresh value is then ORed into r56, cleared out of r57 by AND-NOT, and ORed with r58 into
        // the reused r47. r55 is read many more times later as an OR or AND-NOT mask.
        state.r55 = state.r47 ^ state.r55;
        state.r56 = state.r55 | state.r56;
        state.r57 = state.r57 & ~state.r55;
        state.r47 = state.r55 | state.r58;
        // r53 is rebuilt from r21 & r51 and r46, masked by r40, XORed with r52, and selected by
        // r54 with AND-NOT before it is folded into r59.
        state.r53 = state.r21 & state.r51;
        state.r53 = state.r46 ^ state.r53;
        state.r53 = state.r53 & ~state.r40;
        state.r53 = state.r52 ^ state.r53;
        state.r53 = state.r54 & ~state.r53;
        state.r53 = state.r19 ^ state.r53;
        // After r59 is updated, this block splits r59 by r60 into r59 & r60 and r59 & ~r60, and
        // combines each part with r61 and r63. r19 and r52 both start as r53 & ~r61 and then
        // diverge.
        state.r59 = state.r53 ^ state.r59;
        state.r53 = state.r59 & state.r60;
        state.r19 = state.r53 & ~state.r61;
        state.r52 = state.r53 & ~state.r61;
        state.r62 = state.r53 ^ state.r62;
        state.r53 = state.r59 & ~state.r60;
        state.r46 = state.r53 & ~state.r61;
        state.r46 = state.r53 ^ state.r46;
        state.r48 = state.r53 ^ state.r61;
        state.r45 = state.r63 & ~state.r48;
        state.r22 = state.r63 & state.r48;
        state.r22 = state.r62 ^ state.r22;
        state.r53 = state.r53 & state.r63;
        state.r53 = state.r46 ^ state.r53;
        state.r46 = state.r60 ^ state.r59;
        state.r62 = state.r46 & ~state.r63;
        state.r64 = state.r46 ^ state.r64;
        state.r43 = state.r63 & state.r64;
        state.r6 = state.r63 & ~state.r64;
        state.r6 = state.r59 ^ state.r6;
        // r65 is r60 | r59, so r66 = r65 & ~r59 equals r60 & ~r59; the same value is computed into
        // r64 a little later. Example: r60 = 0b0110 and r59 = 0b0011 give r65 = 0b0111 and r66 =
        // 0b0100.
        state.r65 = state.r60 | state.r59;
        state.r66 = state.r65 & ~state.r59;
        state.r67 = state.r63 | state.r66;
        state.r67 = state.r48 ^ state.r67;
        // r68 is folded with r66, then r66 is rebuilt from the new r68, and only after that is r68
        // masked by r63. Both r66 and r68 read r68 as it stands right after the fold, which is why
        // this order is needed.
        state.r68 = state.r66 ^ state.r68;
        state.r66 = state.r68 & state.r63;
        state.r66 = state.r59 ^ state.r66;
        state.r68 = state.r68 & state.r63;
        state.r19 = state.r65 ^ state.r19;
        state.r68 = state.r19 ^ state.r68;
        state.r69 = state.r65 ^ state.r69;
        state.r69 = state.r69 & ~state.r63;
        state.r19 = state.r59 & ~state.r61;
        state.r19 = state.r60 ^ state.r19;
        state.r19 = state.r19 & ~state.r63;
        state.r19 = state.r64 ^ state.r19;
        state.r64 = state.r60 & ~state.r59;
        state.r52 = state.r64 ^ state.r52;
        state.r45 = state.r52 ^ state.r45;
        state.r52 = state.r64 & ~state.r61;
        state.r52 = state.r65 ^ state.r52;
        state.r43 = state.r52 ^ state.r43;
        state.r62 = state.r52 ^ state.r62;
        state.r64 = state.r64 & ~state.r61;
        state.r64 = state.r59 ^ state.r64;
        // r70 is folded with r64 before r64 is reassigned to r59 ^ r61, which forms the last value
        // of this block.
        state.r70 = state.r64 ^ state.r70;
        state.r64 = state.r59 ^ state.r61;
        state.r64 = state.r63 | state.r64;
        state.r64 = state.r46 ^ state.r64;
        // Completes r10 from r51, r21 and r12, then adds it into r1, which was prepared from r45
        // earlier. r10 is reused immediately afterwards as new scratch starting from r71 ^ r17.
        state.r10 = state.r51 ^ state.r10;
        state.r10 = state.r21 & state.r10;
        state.r10 = state.r12 ^ state.r10;
        state.r1 = state.r10 ^ state.r1;
        // r71 is read with its incoming value to seed r10 and only then replaced by r49 & ~r17.
        // The new r71 drives r72 and r12.
        state.r10 = state.r71 ^ state.r17;
        state.r10 = state.r10 & ~state.r40;
        state.r10 = state.r71 ^ state.r10;
        state.r10 = state.r24 | state.r10;
        state.r71 = state.r49 & ~state.r17;
        state.r72 = state.r71 ^ state.r72;
        state.r72 = state.r24 | state.r72;
        state.r12 = state.r71 & state.r40;
        state.r12 = state.r32 ^ state.r12;
        state.r12 = state.r24 | state.r12;
        state.r12 = state.r71 ^ state.r12;
        state.r12 = state.r50 & state.r12;
        state.r12 = state.r3 ^ state.r12;
        // r12 reaches its value for the rest of the call by XOR with r73, which at this point
        // still holds what it had before the call. The block down to the r86 fold works mostly
        // from r12 together with r74, r75 and r77.
        state.r12 = state.r12 ^ state.r73;
        // r68 is masked by AND-NOT r12 and XORed with r62 while r62 still holds its value from the
        // r59 block; r62 is overwritten right after.
        state.r68 = state.r68 & ~state.r12;
        state.r68 = state.r62 ^ state.r68;
        // r62 starts as r12 & ~r74. r3 takes the part of it also set in r75, then r62 flips the
        // r75 bits before being folded into r76.
        state.r62 = state.r12 & ~state.r74;
        state.r3 = state.r75 & state.r62;
        state.r62 = state.r62 ^ state.r75;
        state.r76 = state.r62 ^ state.r76;
        state.r70 = state.r70 | state.r12;
        // r62 is reused as r74 | r12. r71 and r51 both receive r75 & ~r62, while r32 takes r75 &
        // r62. r78, r52, r65 and the r79 fold are all derived from this r62.
        state.r62 = state.r74 | state.r12;
        state.r71 = state.r75 & ~state.r62;
        state.r71 = state.r12 ^ state.r71;
        state.r71 = state.r71 & state.r77;
        state.r32 = state.r75 & state.r62;
        state.r51 = state.r75 & ~state.r62;
        state.r46 = state.r77 & ~state.r51;
        state.r46 = state.r78 ^ state.r46;
        state.r78 = state.r62 & ~state.r12;
        state.r52 = state.r62 ^ state.r75;
        state.r65 = state.r77 | state.r52;
        state.r79 = state.r62 ^ state.r79;
        state.r71 = state.r79 ^ state.r71;
        // Because r79 is r12 & r74, r81 = r12 & ~r79 comes out as r12 & ~r74. For example, r12 =
        // 0b1110 and r74 = 0b0110 give r79 = 0b0110 and r81 = 0b1000.
        state.r79 = state.r12 & state.r74;
        state.r48 = state.r77 | state.r79;
        state.r80 = state.r79 ^ state.r75;
        state.r80 = state.r80 ^ state.r77;
        state.r81 = state.r12 & ~state.r79;
        state.r3 = state.r81 ^ state.r3;
        state.r82 = state.r81 ^ state.r82;
        state.r82 = state.r77 | state.r82;
        state.r82 = state.r75 ^ state.r82;
        state.r83 = state.r81 ^ state.r83;
        state.r81 = state.r77 & ~state.r83;
        // r84 = r74 ^ r12 feeds r32 and r85 before it is reused. r85's chain reads r83 from the
        // fold above, so r83 may only be reassigned from r75 & r84 after that chain is done.
        state.r84 = state.r74 ^ state.r12;
        state.r32 = state.r84 ^ state.r32;
        state.r32 = state.r77 | state.r32;
        state.r85 = state.r75 & state.r84;
        state.r85 = state.r79 ^ state.r85;
        state.r85 = state.r85 & ~state.r77;
        state.r85 = state.r83 ^ state.r85;
        state.r83 = state.r75 & state.r84;
        state.r83 = state.r78 ^ state.r83;
        state.r83 = state.r77 & ~state.r83;
        state.r84 = state.r75 & ~state.r84;
        state.r84 = state.r62 ^ state.r84;
        state.r84 = state.r77 | state.r84;
        state.r84 = state.r51 ^ state.r84;
        // r86 is folded with r12 and then added into r32 and r87. r66, r45, r6, r43 and r69 from
        // the r59 block each get their last change here, masked or ORed by r12.
        state.r86 = state.r12 ^ state.r86;
        state.r32 = state.r86 ^ state.r32;
        state.r87 = state.r86 ^ state.r87;
        state.r66 = state.r12 | state.r66;
        state.r66 = state.r53 ^ state.r66;
        state.r53 = state.r77 & ~state.r12;
        state.r53 = state.r3 ^ state.r53;
        state.r45 = state.r45 & ~state.r12;
        state.r45 = state.r22 ^ state.r45;
        state.r6 = state.r6 & ~state.r12;
        state.r6 = state.r64 ^ state.r6;
        state.r64 = state.r75 & ~state.r12;
        state.r64 = state.r12 ^ state.r64;
        state.r83 = state.r64 ^ state.r83;
        state.r64 = state.r77 | state.r64;
        state.r43 = state.r43 & ~state.r12;
        state.r43 = state.r19 ^ state.r43;
        state.r69 = state.r12 | state.r69;
        state.r69 = state.r67 ^ state.r69;
        // Restarts from r88, r30, r41 and r39 combined with r17 and r40. r30 is overwritten
        // several times, and r89 absorbs the first r67 before r67 is rebuilt from r41 & ~r17.
        state.r67 = state.r88 & ~state.r17;
        state.r67 = state.r30 ^ state.r67;
        state.r30 = state.r67 & state.r40;
        state.r89 = state.r67 ^ state.r89;
        state.r67 = state.r41 & ~state.r17;
        state.r67 = state.r39 ^ state.r67;
        state.r30 = state.r67 ^ state.r30;
        state.r30 = state.r24 | state.r30;
        state.r88 = state.r88 & ~state.r17;
        state.r88 = state.r41 ^ state.r88;
        state.r88 = state.r88 & state.r40;
        // r39 is reused as r17 ^ r20 only after its incoming value has been read in the r67 steps
        // above. It is then XORed into r44 and r42, and through them into r14 and r9.
        state.r39 = state.r17 ^ state.r20;
        state.r44 = state.r39 ^ state.r44;
        state.r14 = state.r44 ^ state.r14;
        state.r42 = state.r39 ^ state.r42;
        state.r9 = state.r42 ^ state.r9;
        // r54 masks again, this time with AND-NOT, and r1 from the r45 work is XORed in to give
        // the value folded into r90.
        state.r9 = state.r54 & ~state.r9;
        state.r9 = state.r1 ^ state.r9;
        state.r90 = state.r9 ^ state.r90;
        // r9 restarts as (r17 | r49) ^ r91, and r88 is built from the same OR with r92. r5, r88
        // and r30 chain these together, and r88 is finally kept only at bits set in r50 and clear
        // in its previous value.
        state.r9 = state.r17 | state.r49;
        state.r9 = state.r91 ^ state.r9;
        state.r5 = state.r9 ^ state.r5;
        state.r88 = state.r9 ^ state.r88;
        state.r30 = state.r88 ^ state.r30;
        state.r88 = state.r17 | state.r49;
        state.r88 = state.r92 ^ state.r88;
        state.r88 = state.r88 & ~state.r40;
        state.r88 = state.r24 | state.r88;
        state.r88 = state.r5 ^ state.r88;
        state.r88 = state.r50 & ~state.r88;
        // r5, r10 and the r16 built earlier are joined here and folded into r93. r16 is then
        // reassigned to r7 ^ r93, which many steps in the r152 block read.
        state.r5 = state.r17 | state.r41;
        state.r5 = state.r40 & state.r5;
        state.r5 = state.r67 ^ state.r5;
        state.r10 = state.r5 ^ state.r10;
        state.r16 = state.r10 ^ state.r16;
        state.r93 = state.r16 ^ state.r93;
        state.r16 = state.r7 ^ state.r93;
        // r94 must be read for r95 before it is overwritten: r95 keeps r94's bits outside r55,
        // while r94 becomes the bits of r55 where r94 was clear. The same split is applied below
        // to r99 and r100.
        state.r94 = state.r93 | state.r94;
        state.r94 = state.r95 ^ state.r94;
        state.r95 = state.r94 & ~state.r55;
        state.r94 = state.r55 & ~state.r94;
        state.r96 = state.r96 & ~state.r93;
        state.r96 = state.r97 ^ state.r96;
        state.r95 = state.r96 ^ state.r95;
        // r2 was read near the start of the method with its incoming value. From here on, every
        // read of r2 sees this updated value.
        state.r2 = state.r95 ^ state.r2;
        state.r94 = state.r96 ^ state.r94;
        state.r98 = state.r94 ^ state.r98;
        state.r99 = state.r99 & ~state.r93;
        state.r99 = state.r100 ^ state.r99;
        state.r100 = state.r99 & ~state.r55;
        state.r99 = state.r55 & ~state.r99;
        // Scratch derived from r7, r93 and r101. r96 and r95 both get r94 & ~r101 and later
        // diverge, and r97 = r7 & r93. r10 = r93 & ~r97 then equals r93 & ~r7, the same value
        // assigned to r99 a little further down.
        state.r94 = state.r7 & ~state.r93;
        state.r96 = state.r94 & ~state.r101;
        state.r95 = state.r94 & ~state.r101;
        state.r97 = state.r7 & state.r93;
        state.r10 = state.r93 & ~state.r97;
        state.r5 = state.r101 | state.r10;
        // r67 = (r93 | r7) & ~r93 reduces to r7 & ~r93: with r93 = 0b0011 and r7 = 0b0101 it gives
        // 0b0100.
        state.r67 = state.r93 | state.r7;
        state.r67 = state.r67 & ~state.r93;
        // r102 is ORed with r93, XORed with r103, and added into both r100 and r99. r100 then goes
        // into r20, whose many earlier reads all used its incoming value.
        state.r102 = state.r93 | state.r102;
        state.r102 = state.r103 ^ state.r102;
        state.r100 = state.r102 ^ state.r100;
        state.r20 = state.r100 ^ state.r20;
        state.r99 = state.r102 ^ state.r99;
        state.r104 = state.r99 ^ state.r104;
        state.r99 = state.r93 & ~state.r7;
        // The r105 fold starts a path through r106: an AND-NOT mask by r40, an XOR with r11,
        // selection by r54 and an XOR with r14, ending in the r107 fold. From there until the r116
        // fold, the work mixes r107 with r108, r109, r111, r113 and r114.
        state.r105 = state.r17 ^ state.r105;
        state.r106 = state.r105 ^ state.r106;
        state.r106 = state.r106 & ~state.r40;
        state.r106 = state.r11 ^ state.r106;
        state.r106 = state.r54 & state.r106;
        state.r106 = state.r14 ^ state.r106;
        state.r107 = state.r106 ^ state.r107;
        state.r106 = state.r108 | state.r107;
        state.r14 = state.r109 & ~state.r107;
        state.r11 = state.r109 & ~state.r107;
        state.r105 = state.r109 & state.r107;
        state.r105 = state.r108 & ~state.r105;
        state.r110 = state.r107 ^ state.r110;
        // r102 = r107 & ~r111, so r103 = r107 & ~r102 reduces to r107 & r111. r1 is assigned
        // exactly that value a few steps later.
        state.r102 = state.r107 & ~state.r111;
        state.r100 = state.r109 & state.r102;
        state.r103 = state.r107 & ~state.r102;
        state.r9 = state.r108 & ~state.r103;
        state.r91 = state.r109 & ~state.r102;
        state.r91 = state.r102 ^ state.r91;
        state.r1 = state.r107 & state.r111;
        state.r42 = state.r1 ^ state.r109;
        state.r106 = state.r42 ^ state.r106;
        state.r42 = state.r42 & state.r108;
        // r109 & r107 and r109 & ~r107 are computed again into several fields (r39, r44, r112,
        // r102, r3), because each one is then modified in its own way. Each copy must be taken
        // before that field is next reused.
        state.r39 = state.r109 & state.r107;
        state.r44 = state.r109 & ~state.r107;
        state.r44 = state.r44 & state.r108;
        state.r44 = state.r112 ^ state.r44;
        state.r44 = state.r113 & ~state.r44;
        state.r112 = state.r109 & ~state.r107;
        state.r112 = state.r102 ^ state.r112;
        state.r102 = state.r109 & state.r107;
        state.r102 = state.r1 ^ state.r102;
        state.r19 = state.r102 & state.r108;
        state.r22 = state.r102 & ~state.r108;
        state.r22 = state.r102 ^ state.r22;
        state.r22 = state.r113 & state.r22;
        // ORing in r114 makes every bit set in r114 set in r22. r22 is read next when r3 is folded
        // into it for r118.
        state.r22 = state.r114 | state.r22;
        state.r102 = state.r109 & state.r107;
        state.r3 = state.r109 & ~state.r107;
        state.r3 = state.r1 ^ state.r3;
        state.r3 = state.r3 & state.r108;
        state.r3 = state.r110 ^ state.r3;
        state.r3 = state.r113 & state.r3;
        // r110 is reused as r111 ^ r107 only after r3 has consumed its folded value. r14 and r42
        // are XORed with this new r110.
        state.r110 = state.r111 ^ state.r107;
        state.r102 = state.r110 ^ state.r102;
        state.r102 = state.r102 & ~state.r108;
        state.r102 = state.r112 ^ state.r102;
        state.r1 = state.r109 & ~state.r110;
        state.r1 = state.r1 & state.r108;
        state.r14 = state.r110 ^ state.r14;
        state.r19 = state.r14 ^ state.r19;
        state.r19 = state.r113 & state.r19;
        state.r19 = state.r106 ^ state.r19;
        state.r42 = state.r110 ^ state.r42;
        state.r115 = state.r42 ^ state.r115;
        state.r42 = state.r107 & ~state.r97;
        state.r110 = state.r111 & ~state.r107;
        state.r106 = state.r108 & ~state.r110;
        state.r106 = state.r112 ^ state.r106;
        state.r106 = state.r113 & state.r106;
        state.r11 = state.r110 ^ state.r11;
        state.r112 = state.r108 & ~state.r11;
        state.r112 = state.r103 ^ state.r112;
        state.r106 = state.r112 ^ state.r106;
        // AND-NOT r114 clears r106 wherever r114 is set before r19 is XORed in. The result is
        // folded into r116.
        state.r106 = state.r106 & ~state.r114;
        state.r106 = state.r19 ^ state.r106;
        state.r116 = state.r106 ^ state.r116;
        state.r11 = state.r108 & ~state.r11;
        state.r11 = state.r91 ^ state.r11;
        state.r44 = state.r11 ^ state.r44;
        // r110 is r111 & ~r107 here, so r11 = r110 | r107 equals r111 | r107.
        state.r11 = state.r110 | state.r107;
        state.r39 = state.r11 ^ state.r39;
        state.r105 = state.r39 ^ state.r105;
        state.r105 = state.r113 & state.r105;
        state.r105 = state.r9 ^ state.r105;
        state.r105 = state.r105 | state.r114;
        state.r105 = state.r115 ^ state.r105;
        // r105 reaches its value for the rest of the call after the XOR with r117. It is read
        // again for r140 and for r56 and r161 near the end.
        state.r105 = state.r105 ^ state.r117;
        state.r100 = state.r11 ^ state.r100;
        state.r1 = state.r100 ^ state.r1;
        state.r3 = state.r1 ^ state.r3;
        state.r3 = state.r3 & ~state.r114;
        state.r3 = state.r44 ^ state.r3;
        // r21 is updated here. The reads of r21 at the top used its incoming value, while the
        // r21-and-r18 masks further down see this new one.
        state.r21 = state.r3 ^ state.r21;
        state.r3 = state.r109 & state.r110;
        state.r3 = state.r110 ^ state.r3;
        state.r3 = state.r113 & ~state.r3;
        state.r3 = state.r102 ^ state.r3;
        state.r22 = state.r3 ^ state.r22;
        state.r118 = state.r22 ^ state.r118;
        // r41 still holds its incoming value here and is read one last time before being rebuilt.
        // The chain passes through r89 and r88 and folds into r119, which then masks r120 and
        // r121.
        state.r41 = state.r41 & ~state.r17;
        state.r41 = state.r49 ^ state.r41;
        state.r41 = state.r41 & state.r40;
        state.r41 = state.r24 | state.r41;
        state.r41 = state.r89 ^ state.r41;
        state.r88 = state.r41 ^ state.r88;
        state.r119 = state.r88 ^ state.r119;
        // r120 drops the bits set in r119, while r121 keeps r119's bits that r121 lacked. For
        // example, r119 = 0b1100 and r121 = 0b1010 give r121 = 0b0100.
        state.r120 = state.r120 & ~state.r119;
        state.r121 = state.r119 & ~state.r121;
        state.r88 = state.r17 | state.r49;
        state.r88 = state.r40 & ~state.r88;
        state.r72 = state.r88 ^ state.r72;
        state.r72 = state.r50 & state.r72;
        state.r72 = state.r30 ^ state.r72;
        // r122 is folded and then folded in turn into r123. The block down to the r41 rebuild
        // splits r122 and r124 into r88 = r122 & ~r124, r3 = r122 & ~r88 (which reduces to r122 &
        // r124) and r1 = r124 ^ r122, and combines each with r125 and r55.
        state.r122 = state.r72 ^ state.r122;
        state.r123 = state.r122 ^ state.r123;
        state.r72 = state.r124 | state.r122;
        state.r30 = state.r125 | state.r72;
        state.r30 = state.r55 | state.r30;
        state.r72 = state.r125 | state.r72;
        state.r88 = state.r122 & ~state.r124;
        state.r41 = state.r88 & ~state.r125;
        state.r89 = state.r88 & ~state.r55;
        state.r22 = state.r88 ^ state.r125;
        state.r22 = state.r22 ^ state.r55;
        state.r3 = state.r122 & ~state.r88;
        state.r102 = state.r55 | state.r3;
        state.r102 = state.r122 ^ state.r102;
        state.r110 = state.r3 ^ state.r125;
        state.r110 = state.r110 & ~state.r55;
        state.r110 = state.r58 ^ state.r110;
        state.r72 = state.r3 ^ state.r72;
        state.r72 = state.r72 & ~state.r55;
        state.r72 = state.r122 ^ state.r72;
        state.r3 = state.r88 & ~state.r125;
        // r58 was read with its incoming value in the r47 and r110 steps above. It is only now
        // overwritten, as r125 | r88, and folded into r57.
        state.r58 = state.r125 | state.r88;
        state.r57 = state.r58 ^ state.r57;
        state.r58 = state.r122 & ~state.r125;
        state.r44 = state.r122 & state.r124;
        state.r1 = state.r124 ^ state.r122;
        state.r100 = state.r1 & ~state.r125;
        state.r100 = state.r44 ^ state.r100;
        state.r56 = state.r100 ^ state.r56;
        state.r100 = state.r1 & ~state.r125;
        state.r100 = state.r88 ^ state.r100;
        state.r58 = state.r1 ^ state.r58;
        state.r58 = state.r55 | state.r58;
        // r88 is reused as r124 & ~r122, the remaining piece beside r122 & ~r124 and r122 & r124.
        // r44 and r115 are then rebuilt several times from it, and each copy is consumed before
        // the next assignment.
        state.r88 = state.r124 & ~state.r122;
        state.r44 = state.r125 | state.r88;
        state.r44 = state.r1 ^ state.r44;
        state.r58 = state.r44 ^ state.r58;
        state.r44 = state.r125 | state.r88;
        state.r44 = state.r124 ^ state.r44;
        state.r11 = state.r55 | state.r44;
        state.r89 = state.r44 ^ state.r89;
        state.r44 = state.r88 | state.r122;
        state.r115 = state.r44 & ~state.r125;
        state.r47 = state.r115 ^ state.r47;
        state.r30 = state.r115 ^ state.r30;
        state.r115 = state.r44 & ~state.r125;
        state.r115 = state.r122 ^ state.r115;
        state.r11 = state.r115 ^ state.r11;
        state.r115 = state.r44 & ~state.r125;
        state.r115 = state.r1 ^ state.r115;
        state.r115 = state.r55 | state.r115;
        state.r3 = state.r44 ^ state.r3;
        state.r115 = state.r3 ^ state.r115;
        state.r3 = state.r88 & ~state.r125;
        state.r3 = state.r1 ^ state.r3;
        state.r3 = state.r55 | state.r3;
        state.r3 = state.r123 ^ state.r3;
        state.r41 = state.r88 ^ state.r41;
        state.r41 = state.r41 ^ state.r55;
        // A new group starts from r126, r127 and r128 with their incoming values and passes
        // through r73 and r130 into the r132 fold. r73 still holds its incoming value at this
        // point and is overwritten a few steps later.
        state.r126 = state.r127 & ~state.r126;
        state.r128 = state.r126 & ~state.r128;
        state.r128 = state.r73 & ~state.r128;
        state.r129 = state.r128 ^ state.r129;
        state.r129 = state.r129 | state.r130;
        state.r129 = state.r131 ^ state.r129;
        state.r132 = state.r129 ^ state.r132;
        // r132 is split against r133 to r137, r139 and r141. r128 becomes r135 ^ r132 and is read
        // for r127 before it is reused further down.
        state.r129 = state.r132 & ~state.r133;
        state.r129 = state.r129 & ~state.r134;
        state.r131 = state.r132 & state.r135;
        state.r131 = state.r136 ^ state.r131;
        state.r128 = state.r135 ^ state.r132;
        state.r73 = state.r132 & ~state.r137;
        state.r73 = state.r137 ^ state.r73;
        state.r73 = state.r73 | state.r134;
        state.r126 = state.r132 & state.r135;
        state.r126 = state.r138 ^ state.r126;
        state.r138 = state.r132 & ~state.r139;
        state.r138 = state.r137 ^ state.r138;
        state.r127 = state.r138 | state.r134;
        state.r127 = state.r128 ^ state.r127;
        state.r138 = state.r138 | state.r134;
        state.r138 = state.r126 ^ state.r138;
        // r117 acts as a mask here and in the r142, r143 and r161 chains: OR forces its bits on,
        // and AND-NOT clears them.
        state.r138 = state.r117 | state.r138;
        state.r126 = state.r132 & ~state.r136;
        state.r126 = state.r140 ^ state.r126;
        state.r73 = state.r126 ^ state.r73;
        state.r141 = state.r132 & state.r141;
        state.r141 = state.r134 | state.r141;
        state.r126 = state.r132 & ~state.r135;
        state.r126 = state.r139 ^ state.r126;
        state.r141 = state.r126 ^ state.r141;
        state.r138 = state.r141 ^ state.r138;
        state.r142 = state.r132 & ~state.r142;
        state.r142 = state.r133 ^ state.r142;
        state.r129 = state.r142 ^ state.r129;
        state.r142 = state.r132 & ~state.r139;
        state.r142 = state.r142 & ~state.r134;
        state.r142 = state.r131 ^ state.r142;
        state.r142 = state.r142 & ~state.r117;
        state.r142 = state.r127 ^ state.r142;
        state.r139 = state.r132 & state.r139;
        state.r139 = state.r137 ^ state.r139;
        state.r143 = state.r139 ^ state.r143;
        state.r143 = state.r117 | state.r143;
        state.r143 = state.r73 ^ state.r143;
        // r143 is kept where r144 is clear, XORed with r138, and folded into r130. r73 is then
        // reused as r108 & ~r130 and paired with r114 and r119 to build r137, r127, r131, r133,
        // r141 and r126.
        state.r73 = state.r144 & ~state.r143;
        state.r73 = state.r138 ^ state.r73;
        state.r130 = state.r73 ^ state.r130;
        state.r73 = state.r108 & ~state.r130;
        state.r137 = state.r114 & ~state.r73;
        state.r127 = state.r73 ^ state.r114;
        state.r127 = state.r127 & ~state.r119;
        state.r131 = state.r114 & state.r73;
        state.r131 = state.r131 & ~state.r119;
        state.r131 = state.r73 ^ state.r131;
        state.r133 = state.r108 & ~state.r73;
        state.r141 = state.r114 & ~state.r133;
        state.r141 = state.r133 ^ state.r141;
        state.r133 = state.r114 & ~state.r133;
        state.r133 = state.r119 | state.r133;
        state.r126 = state.r114 & ~state.r73;
        // r140 = r130 ^ r108 is reused in several shapes. r128 and r123 both start from r114 &
        // r140, and r1 takes r140 ^ r114 with r119's bits cleared.
        state.r140 = state.r130 ^ state.r108;
        state.r128 = state.r114 & state.r140;
        state.r128 = state.r73 ^ state.r128;
        state.r123 = state.r114 & state.r140;
        state.r1 = state.r140 ^ state.r114;
        state.r1 = state.r1 & ~state.r119;
        state.r137 = state.r140 ^ state.r137;
        state.r133 = state.r137 ^ state.r133;
        state.r140 = state.r114 & ~state.r140;
        state.r140 = state.r73 ^ state.r140;
        state.r120 = state.r140 ^ state.r120;
        // r145 acts as a selector for r120 here and, further down, for r66, r6, r1, r150, r137,
        // r19 and r146, always as an AND or AND-NOT mask.
        state.r120 = state.r145 & ~state.r120;
        state.r140 = state.r130 & state.r108;
        state.r140 = state.r114 & state.r140;
        state.r140 = state.r108 ^ state.r140;
        state.r140 = state.r119 | state.r140;
        state.r73 = state.r114 & ~state.r130;
        state.r140 = state.r73 ^ state.r140;
        // r66 and r68 from the r59 block are finished here with r130 and folded into r132 and r17.
        // r17 was read dozens of times above with its incoming value; later reads see this update.
        state.r66 = state.r130 & ~state.r66;
        state.r66 = state.r6 ^ state.r66;
        state.r132 = state.r66 ^ state.r132;
        state.r68 = state.r68 & ~state.r130;
        state.r68 = state.r69 ^ state.r68;
        state.r17 = state.r68 ^ state.r17;
        state.r68 = state.r130 | state.r108;
        state.r146 = state.r68 ^ state.r146;
        state.r66 = state.r119 & ~state.r146;
        state.r66 = state.r141 ^ state.r66;
        state.r66 = state.r145 & ~state.r66;
        state.r146 = state.r119 | state.r146;
        state.r6 = state.r119 & ~state.r68;
        state.r6 = state.r137 ^ state.r6;
        state.r6 = state.r145 & state.r6;
        state.r137 = state.r114 & state.r130;
        // r147 is folded with r43. r69, r73, r44, r9, r39 and r91 then split it against r2. Since
        // r44 = r2 & ~r147, r9 = r147 | r44 equals r147 | r2, the same as r91: with r2 = 0b0101
        // and r147 = 0b0011, r44 = 0b0100 and both come out as 0b0111.
        state.r43 = state.r130 & ~state.r43;
        state.r43 = state.r69 ^ state.r43;
        state.r147 = state.r43 ^ state.r147;
        state.r43 = state.r116 & state.r147;
        state.r69 = state.r2 ^ state.r147;
        state.r73 = state.r2 & state.r147;
        state.r44 = state.r2 & ~state.r147;
        state.r9 = state.r147 | state.r44;
        state.r39 = state.r147 & ~state.r2;
        state.r91 = state.r147 | state.r2;
        state.r106 = state.r114 & ~state.r130;
        state.r106 = state.r130 ^ state.r106;
        state.r19 = state.r106 & ~state.r119;
        state.r70 = state.r130 & state.r70;
        state.r70 = state.r45 ^ state.r70;
        state.r148 = state.r70 ^ state.r148;
        state.r149 = state.r130 ^ state.r149;
        state.r121 = state.r149 ^ state.r121;
        state.r1 = state.r149 ^ state.r1;
        state.r1 = state.r145 & state.r1;
        state.r1 = state.r121 ^ state.r1;
        state.r121 = state.r130 & ~state.r108;
        state.r123 = state.r121 ^ state.r123;
        state.r127 = state.r123 ^ state.r127;
        state.r120 = state.r127 ^ state.r120;
        state.r150 = state.r121 ^ state.r150;
        state.r150 = state.r150 & ~state.r119;
        state.r150 = state.r128 ^ state.r150;
        state.r150 = state.r145 & state.r150;
        state.r150 = state.r131 ^ state.r150;
        // r63 is ORed in at this point and in the r19 chain, while r66 and r146 are masked by
        // AND-NOT r63. The result here is folded into r151.
        state.r150 = state.r63 | state.r150;
        state.r137 = state.r121 ^ state.r137;
        state.r137 = state.r145 & ~state.r137;
        state.r137 = state.r133 ^ state.r137;
        state.r150 = state.r137 ^ state.r150;
        state.r151 = state.r150 ^ state.r151;
        state.r150 = state.r114 & state.r121;
        state.r150 = state.r121 ^ state.r150;
        state.r150 = state.r150 & ~state.r119;
        state.r150 = state.r68 ^ state.r150;
        state.r66 = state.r150 ^ state.r66;
        state.r66 = state.r66 & ~state.r63;
        state.r66 = state.r120 ^ state.r66;
        state.r66 = state.r66 ^ state.r144;
        state.r126 = state.r121 ^ state.r126;
        state.r19 = state.r126 ^ state.r19;
        state.r6 = state.r19 ^ state.r6;
        state.r121 = state.r108 | state.r121;
        state.r19 = state.r121 ^ state.r114;
        state.r19 = state.r19 & ~state.r119;
        state.r19 = state.r106 ^ state.r19;
        state.r19 = state.r145 & ~state.r19;
        state.r19 = state.r140 ^ state.r19;
        state.r19 = state.r63 | state.r19;
        state.r19 = state.r1 ^ state.r19;
        // r49 is updated here. The pairs built just after use the new r17 and the new r49: r19
        // reduces to r17 & ~r49, and r1, r106 and r120 all get r49 & ~r17.
        state.r49 = state.r19 ^ state.r49;
        state.r19 = state.r17 | state.r49;
        state.r19 = state.r49 ^ state.r19;
        state.r1 = state.r49 & ~state.r17;
        state.r140 = state.r49 & ~state.r105;
        state.r106 = state.r49 & ~state.r17;
        state.r126 = state.r17 | state.r49;
        state.r120 = state.r49 & ~state.r17;
        state.r121 = state.r114 & state.r121;
        state.r121 = state.r68 ^ state.r121;
        state.r146 = state.r121 ^ state.r146;
        state.r146 = state.r145 & state.r146;
        state.r121 = state.r119 | state.r121;
        state.r121 = state.r141 ^ state.r121;
        state.r146 = state.r121 ^ state.r146;
        state.r146 = state.r146 & ~state.r63;
        state.r146 = state.r6 ^ state.r146;
        state.r13 = state.r146 ^ state.r13;
        state.r143 = state.r143 & ~state.r144;
        state.r143 = state.r138 ^ state.r143;
        // r143 is finished from r138, folded into r152, and then reused as r93 ^ r152. The block
        // down to the r8 fold mixes r152 with r93, r97, r99, r16, r7, r10 and r101, and selects by
        // r107 and r113.
        state.r152 = state.r143 ^ state.r152;
        state.r143 = state.r93 ^ state.r152;
        state.r143 = state.r143 & ~state.r101;
        state.r138 = state.r152 & state.r97;
        state.r138 = state.r138 & ~state.r101;
        state.r146 = state.r152 & state.r99;
        state.r146 = state.r16 ^ state.r146;
        state.r146 = state.r146 & ~state.r101;
        state.r6 = state.r152 & state.r16;
        state.r6 = state.r16 ^ state.r6;
        state.r121 = state.r152 & ~state.r93;
        state.r121 = state.r121 & state.r101;
        state.r141 = state.r152 & ~state.r7;
        state.r96 = state.r141 ^ state.r96;
        state.r96 = state.r107 & state.r96;
        state.r141 = state.r152 & ~state.r7;
        state.r141 = state.r10 ^ state.r141;
        state.r146 = state.r141 ^ state.r146;
        state.r96 = state.r146 ^ state.r96;
        state.r96 = state.r96 | state.r113;
        state.r146 = state.r94 ^ state.r152;
        state.r146 = state.r146 ^ state.r101;
        state.r141 = state.r152 & ~state.r93;
        state.r141 = state.r93 ^ state.r141;
        state.r68 = state.r141 & ~state.r101;
        state.r68 = state.r16 ^ state.r68;
        state.r141 = state.r101 | state.r141;
        state.r141 = state.r152 ^ state.r141;
        state.r141 = state.r107 & state.r141;
        state.r141 = state.r68 ^ state.r141;
        state.r96 = state.r141 ^ state.r96;
        // r8 is updated and then split against r98, r44, r69, r39 and r13. r96, r141 and r150 all
        // start as r8 & ~r98; r150 then becomes r8 ^ that, which reduces to r8 & r98.
        state.r8 = state.r96 ^ state.r8;
        state.r96 = state.r8 & ~state.r98;
        state.r141 = state.r8 & ~state.r98;
        state.r68 = state.r44 & state.r8;
        state.r68 = state.r13 | state.r68;
        state.r150 = state.r8 & ~state.r98;
        state.r150 = state.r8 ^ state.r150;
        state.r137 = state.r69 & ~state.r8;
        state.r133 = state.r8 & ~state.r39;
        state.r133 = state.r133 & ~state.r13;
        state.r131 = state.r152 & ~state.r93;
        state.r131 = state.r97 ^ state.r131;
        state.r95 = state.r131 ^ state.r95;
        state.r95 = state.r107 & state.r95;
        state.r131 = state.r152 & state.r97;
        state.r131 = state.r16 ^ state.r131;
        state.r128 = state.r152 & state.r7;
        state.r121 = state.r128 ^ state.r121;
        state.r121 = state.r107 & state.r121;
        state.r121 = state.r138 ^ state.r121;
        state.r121 = state.r113 | state.r121;
        state.r128 = state.r101 | state.r128;
        state.r128 = state.r6 ^ state.r128;
        state.r95 = state.r128 ^ state.r95;
        state.r94 = state.r152 & state.r94;
        state.r94 = state.r93 ^ state.r94;
        state.r5 = state.r94 ^ state.r5;
        state.r5 = state.r107 & ~state.r5;
        state.r99 = state.r99 ^ state.r152;
        state.r94 = state.r152 & ~state.r97;
        state.r94 = state.r67 ^ state.r94;
        state.r94 = state.r101 & ~state.r94;
        state.r94 = state.r131 ^ state.r94;
        state.r42 = state.r94 ^ state.r42;
        state.r121 = state.r42 ^ state.r121;
        // r135 is folded with the last r121, and the block that follows splits r135, r147 and r116
        // into many masked forms. r67 = r135 & ~r147 makes r128 = r135 & ~r67 equal to r135 &
        // r147, the same value r42 received just before.
        state.r135 = state.r121 ^ state.r135;
        state.r121 = state.r132 & state.r135;
        state.r42 = state.r135 & state.r147;
        state.r94 = state.r116 & state.r42;
        state.r43 = state.r42 ^ state.r43;
        state.r67 = state.r135 & ~state.r147;
        state.r128 = state.r135 & ~state.r67;
        state.r6 = state.r116 & ~state.r128;
        state.r138 = state.r116 & ~state.r67;
        // r127, r123, r149 and r70 each take r116 & r67 as a starting point and are then changed
        // separately, so all four must be assigned before r67 is reassigned below.
        state.r127 = state.r116 & state.r67;
        state.r123 = state.r116 & state.r67;
        state.r149 = state.r116 & state.r67;
        state.r149 = state.r147 ^ state.r149;
        state.r94 = state.r67 ^ state.r94;
        state.r70 = state.r116 & state.r67;
        state.r67 = state.r116 & ~state.r67;
        state.r67 = state.r147 ^ state.r67;
        state.r45 = state.r116 & ~state.r135;
        state.r45 = state.r135 ^ state.r45;
        state.r112 = state.r147 ^ state.r135;
        state.r138 = state.r112 ^ state.r138;
        state.r103 = state.r116 & ~state.r112;
        state.r103 = state.r42 ^ state.r103;
        state.r42 = state.r116 & state.r112;
        state.r42 = state.r128 ^ state.r42;
        state.r128 = state.r147 | state.r135;
        state.r70 = state.r128 ^ state.r70;
        state.r6 = state.r128 ^ state.r6;
        state.r14 = state.r116 & ~state.r135;
        state.r14 = state.r112 ^ state.r14;
        state.r86 = state.r116 & ~state.r135;
        state.r86 = state.r128 ^ state.r86;
        state.r128 = state.r147 & ~state.r135;
        state.r51 = state.r116 & state.r128;
        state.r123 = state.r128 ^ state.r123;
        state.r62 = state.r128 | state.r135;
        state.r78 = state.r116 & state.r62;
        state.r78 = state.r112 ^ state.r78;
        state.r79 = state.r116 & state.r62;
        state.r79 = state.r147 ^ state.r79;
        // r154 is built from r10, r16, r101 and r131, joined with r5, masked by AND-NOT r113 and
        // XORed with r95 to give the value folded into r153.
        state.r154 = state.r152 & ~state.r10;
        state.r154 = state.r16 ^ state.r154;
        state.r154 = state.r101 | state.r154;
        state.r154 = state.r131 ^ state.r154;
        state.r5 = state.r154 ^ state.r5;
        state.r5 = state.r5 & ~state.r113;
        state.r5 = state.r95 ^ state.r5;
        state.r153 = state.r5 ^ state.r153;
        // Given r5 = r153 & ~r118, the XOR r118 ^ r5 equals r118 | r153. With r153 = 0b0110 and
        // r118 = 0b0011, r5 is 0b0100 and then 0b0111. r95, r154 and r131 then take r153 & ~r118,
        // r153 ^ r118 and r153 & r118.
        state.r5 = state.r153 & ~state.r118;
        state.r5 = state.r118 ^ state.r5;
        state.r95 = state.r153 & ~state.r118;
        state.r154 = state.r118 ^ state.r153;
        state.r131 = state.r153 & state.r118;
        state.r10 = state.r152 & ~state.r10;
        state.r10 = state.r97 ^ state.r10;
        state.r143 = state.r10 ^ state.r143;
        state.r10 = state.r107 & ~state.r143;
        state.r10 = state.r146 ^ state.r10;
        state.r143 = state.r107 & state.r143;
        state.r146 = state.r7 ^ state.r152;
        state.r146 = state.r146 & ~state.r101;
        state.r146 = state.r99 ^ state.r146;
        state.r143 = state.r146 ^ state.r143;
        state.r143 = state.r143 & ~state.r113;
        state.r143 = state.r10 ^ state.r143;
        // r92 is folded and paired with the new r49 and r17. r143 = r49 | r92, r10 starts as r92 &
        // ~r49, r146 = r92 & r49, r16 = r49 & ~r92 and r156 = r92 ^ r49, and each is then combined
        // with r17.
        state.r92 = state.r143 ^ state.r92;
        state.r143 = state.r49 | state.r92;
        state.r120 = state.r143 ^ state.r120;
        state.r10 = state.r143 & ~state.r49;
        state.r10 = state.r17 | state.r10;
        state.r146 = state.r92 & state.r49;
        state.r99 = state.r17 | state.r146;
        state.r99 = state.r143 ^ state.r99;
        state.r97 = state.r17 | state.r146;
        state.r16 = state.r49 & ~state.r146;
        state.r155 = state.r16 ^ state.r17;
        state.r106 = state.r92 ^ state.r106;
        state.r156 = state.r92 ^ state.r49;
        state.r157 = state.r17 | state.r156;
        state.r157 = state.r146 ^ state.r157;
        state.r158 = state.r156 & ~state.r17;
        state.r158 = state.r143 ^ state.r158;
        state.r143 = state.r92 & ~state.r49;
        state.r97 = state.r143 ^ state.r97;
        state.r159 = state.r143 & ~state.r17;
        state.r159 = state.r49 ^ state.r159;
        state.r160 = state.r143 & ~state.r17;
        state.r143 = state.r143 & ~state.r17;
        state.r143 = state.r156 ^ state.r143;
        // r161 is folded with r139, raised by r117 and XORed with r129. It is then kept where r144
        // is set and it is clear, XORed with r142, and folded into r162. r162 next masks, by OR or
        // AND-NOT, the r81 to r85, r52, r65, r76 and r64 values prepared in the r12 block.
        state.r161 = state.r139 ^ state.r161;
        state.r161 = state.r117 | state.r161;
        state.r161 = state.r129 ^ state.r161;
        state.r129 = state.r144 & ~state.r161;
        state.r129 = state.r142 ^ state.r129;
        state.r162 = state.r129 ^ state.r162;
        state.r81 = state.r162 | state.r81;
        state.r81 = state.r48 ^ state.r81;
        state.r81 = state.r60 | state.r81;
        state.r82 = state.r162 | state.r82;
        state.r82 = state.r87 ^ state.r82;
        state.r83 = state.r162 | state.r83;
        state.r83 = state.r53 ^ state.r83;
        state.r83 = state.r83 & ~state.r60;
        state.r52 = state.r52 & ~state.r162;
        state.r52 = state.r80 ^ state.r52;
        state.r65 = state.r162 | state.r65;
        state.r65 = state.r84 ^ state.r65;
        state.r65 = state.r60 | state.r65;
        state.r65 = state.r52 ^ state.r65;
        // r50 is updated here. Its earlier mask reads used the incoming value, and r65 and r52
        // just below use the new one.
        state.r50 = state.r65 ^ state.r50;
        state.r65 = state.r50 | state.r17;
        state.r52 = state.r126 & ~state.r50;
        state.r85 = state.r162 | state.r85;
        state.r85 = state.r32 ^ state.r85;
        state.r81 = state.r85 ^ state.r81;
        // r18 is updated from r81, and every following r21-and-r18 mask uses this new value
        // together with the r21 updated earlier. r85, r32, r53, r87 and r48 all start as the same
        // r21 & ~r18.
        state.r18 = state.r81 ^ state.r18;
        state.r81 = state.r118 & ~state.r18;
        state.r81 = state.r151 & ~state.r81;
        state.r85 = state.r21 & ~state.r18;
        state.r32 = state.r21 & ~state.r18;
        state.r84 = state.r21 & state.r18;
        state.r80 = state.r21 & state.r18;
        state.r80 = state.r17 & ~state.r80;
        state.r53 = state.r21 & ~state.r18;
        state.r95 = state.r18 & state.r95;
        state.r154 = state.r154 & ~state.r18;
        state.r87 = state.r21 & ~state.r18;
        state.r87 = state.r87 & state.r17;
        state.r48 = state.r21 & ~state.r18;
        state.r76 = state.r76 & ~state.r162;
        state.r76 = state.r46 ^ state.r76;
        state.r76 = state.r60 | state.r76;
        state.r76 = state.r82 ^ state.r76;
        state.r134 = state.r76 ^ state.r134;
        state.r64 = state.r64 & ~state.r162;
        state.r64 = state.r71 ^ state.r64;
        state.r83 = state.r64 ^ state.r83;
        // r4 was read once at the top with its incoming value and is updated here. The block down
        // to the r68 fold splits r4 against r2, r39, r9, r91, r147 and r69, with r8 mostly as an
        // OR mask and r13 as an OR or AND-NOT mask.
        state.r4 = state.r83 ^ state.r4;
        state.r83 = state.r4 & state.r39;
        state.r83 = state.r83 & ~state.r8;
        state.r64 = state.r39 ^ state.r4;
        state.r64 = state.r8 | state.r64;
        state.r71 = state.r4 & state.r2;
        state.r71 = state.r73 ^ state.r71;
        state.r73 = state.r71 & ~state.r8;
        state.r76 = state.r4 & state.r9;
        state.r76 = state.r8 | state.r76;
        state.r82 = state.r4 & ~state.r91;
        state.r82 = state.r69 ^ state.r82;
        state.r137 = state.r82 ^ state.r137;
        state.r137 = state.r137 & ~state.r13;
        state.r137 = state.r83 ^ state.r137;
        state.r83 = state.r4 & ~state.r2;
        state.r83 = state.r69 ^ state.r83;
        state.r76 = state.r83 ^ state.r76;
        state.r83 = state.r4 & state.r2;
        state.r83 = state.r2 ^ state.r83;
        state.r83 = state.r8 | state.r83;
        state.r44 = state.r4 & state.r44;
        state.r64 = state.r44 ^ state.r64;
        state.r64 = state.r64 | state.r13;
        state.r44 = state.r4 & state.r2;
        state.r44 = state.r39 ^ state.r44;
        state.r44 = state.r44 & ~state.r8;
        state.r44 = state.r71 ^ state.r44;
        state.r44 = state.r44 & ~state.r13;
        state.r44 = state.r76 ^ state.r44;
        state.r76 = state.r8 | state.r4;
        state.r76 = state.r13 & state.r76;
        state.r71 = state.r4 & ~state.r69;
        state.r71 = state.r2 ^ state.r71;
        state.r46 = state.r8 | state.r71;
        state.r129 = state.r4 & ~state.r2;
        state.r129 = state.r8 | state.r129;
        state.r129 = state.r71 ^ state.r129;
        state.r91 = state.r4 & ~state.r91;
        state.r91 = state.r39 ^ state.r91;
        state.r71 = state.r4 & state.r39;
        state.r71 = state.r147 ^ state.r71;
        state.r71 = state.r8 | state.r71;
        state.r71 = state.r82 ^ state.r71;
        state.r133 = state.r71 ^ state.r133;
        state.r71 = state.r4 & ~state.r147;
        state.r71 = state.r69 ^ state.r71;
        state.r83 = state.r71 ^ state.r83;
        state.r76 = state.r83 ^ state.r76;
        state.r83 = state.r13 | state.r83;
        state.r83 = state.r129 ^ state.r83;
        state.r73 = state.r71 ^ state.r73;
        state.r73 = state.r73 | state.r13;
        state.r73 = state.r91 ^ state.r73;
        state.r91 = state.r4 & ~state.r39;
        state.r91 = state.r2 ^ state.r91;
        state.r91 = state.r91 & ~state.r8;
        state.r64 = state.r91 ^ state.r64;
        state.r9 = state.r4 & state.r9;
        state.r9 = state.r39 ^ state.r9;
        state.r46 = state.r9 ^ state.r46;
        state.r68 = state.r46 ^ state.r68;
        // r144 receives its first write of the call here and goes into the r163 fold. r163 then
        // selects among the r56, r72, r88, r58, r47 and r57 values prepared from r122. r15 acts as
        // an AND or AND-NOT mask for r56, r47 and r57.
        state.r144 = state.r161 & ~state.r144;
        state.r144 = state.r142 ^ state.r144;
        state.r163 = state.r144 ^ state.r163;
        state.r56 = state.r163 | state.r56;
        state.r56 = state.r110 ^ state.r56;
        state.r56 = state.r56 & state.r15;
        state.r72 = state.r72 & ~state.r163;
        state.r72 = state.r41 ^ state.r72;
        state.r88 = state.r163 | state.r88;
        state.r88 = state.r22 ^ state.r88;
        // r22 = r164 & ~r163, so r41 = r164 & ~r22 reduces to r164 & r163.
        state.r22 = state.r164 & ~state.r163;
        state.r41 = state.r164 & ~state.r22;
        state.r110 = state.r77 | state.r41;
        state.r144 = state.r125 | state.r41;
        state.r41 = state.r125 | state.r41;
        state.r41 = state.r75 & state.r41;
        state.r142 = state.r22 & ~state.r125;
        state.r142 = state.r22 ^ state.r142;
        state.r142 = state.r75 & state.r142;
        state.r58 = state.r58 & ~state.r163;
        state.r58 = state.r11 ^ state.r58;
        state.r56 = state.r58 ^ state.r56;
        // The r56 result is folded into r24, whose earlier reads as a mask all used its incoming
        // value.
        state.r24 = state.r56 ^ state.r24;
        // r56 = (r24 | r105) ^ r105 reduces to r24 & ~r105. With r24 = 0b1100 and r105 = 0b1010,
        // it gives 0b1110 and then 0b0100. r58 and the second r56 both take that value ANDed with
        // the new r49.
        state.r56 = state.r24 | state.r105;
        state.r56 = state.r105 ^ state.r56;
        state.r58 = state.r56 & state.r49;
        state.r56 = state.r56 & state.r49;
        state.r11 = state.r49 & ~state.r24;
        state.r11 = state.r104 & ~state.r11;
        state.r161 = state.r24 | state.r105;
        state.r46 = state.r161 & ~state.r49;
        state.r161 = state.r49 | state.r161;
        // r9 and r39 are reused as scratch from r163, r164, r125, r75 and r77. r39 ends cleared
        // wherever r90 is set.
        state.r9 = state.r163 ^ state.r125;
        state.r9 = state.r75 & state.r9;
        state.r39 = state.r163 & ~state.r125;
        state.r39 = state.r164 ^ state.r39;
        state.r39 = state.r75 & ~state.r39;
        state.r39 = state.r164 ^ state.r39;
        state.r39 = state.r77 | state.r39;
        state.r39 = state.r142 ^ state.r39;
        state.r39 = state.r39 & ~state.r90;
        state.r47 = state.r163 | state.r47;
        state.r47 = state.r30 ^ state.r47;
        state.r47 = state.r15 & ~state.r47;
        state.r47 = state.r72 ^ state.r47;
        // r165 is folded and then masks the results of the r4 block: r64 goes into r114, r133 into
        // r7 and r137 into r60, and r73 is XORed with r15. r114, r7 and r60 were read earlier in
        // this call with their previous values.
        state.r165 = state.r47 ^ state.r165;
        state.r64 = state.r64 & ~state.r165;
        state.r64 = state.r76 ^ state.r64;
        state.r114 = state.r64 ^ state.r114;
        state.r133 = state.r133 & ~state.r165;
        state.r133 = state.r68 ^ state.r133;
        state.r7 = state.r133 ^ state.r7;
        state.r133 = state.r8 & ~state.r165;
        state.r137 = state.r165 | state.r137;
        state.r137 = state.r44 ^ state.r137;
        state.r60 = state.r137 ^ state.r60;
        state.r73 = state.r165 | state.r73;
        state.r73 = state.r83 ^ state.r73;
        state.r73 = state.r73 ^ state.r15;
        state.r150 = state.r150 & ~state.r165;
        state.r57 = state.r163 | state.r57;
        state.r57 = state.r102 ^ state.r57;
        state.r57 = state.r57 & state.r15;
        // r102 = r163 ^ r164 is folded into r166, and r137 = r163 & ~r164 into r167. Both are then
        // combined with r125, r75 and r77.
        state.r102 = state.r163 ^ state.r164;
        state.r166 = state.r102 ^ state.r166;
        state.r83 = state.r166 ^ state.r75;
        state.r166 = state.r75 | state.r166;
        state.r137 = state.r163 & ~state.r164;
        state.r44 = state.r137 ^ state.r125;
        state.r44 = state.r44 ^ state.r75;
        state.r167 = state.r137 ^ state.r167;
        state.r41 = state.r167 ^ state.r41;
        state.r41 = state.r41 & ~state.r77;
        // The closing steps leave r68, r64, r144, r76, r9, r41 and r47 as scratch built from r137,
        // r22, r125, r163, r75 and r77. Apart from r64 feeding the final step, none is read again
        // before the method returns, so the last value written to each is what the field holds
        // afterwards.
        state.r68 = state.r137 & ~state.r125;
        state.r64 = state.r137 & ~state.r125;
        state.r64 = state.r22 ^ state.r64;
        state.r144 = state.r137 ^ state.r144;
        state.r76 = state.r75 & ~state.r144;
        state.r76 = state.r64 ^ state.r76;
        state.r41 = state.r76 ^ state.r41;
        state.r144 = state.r75 & state.r144;
        state.r76 = state.r163 & ~state.r125;
        state.r76 = state.r22 ^ state.r76;
        state.r9 = state.r76 ^ state.r9;
        state.r9 = state.r9 & ~state.r77;
        state.r76 = state.r163 & ~state.r125;
        state.r76 = state.r75 & ~state.r76;
        state.r64 = state.r125 | state.r163;
        state.r64 = state.r22 ^ state.r64;
        // r47 ends as (r125 | r163) ^ r22, ORed with r75. This step reads the r64 written just
        // before it, not the r64 built earlier from r137.
        state.r47 = state.r64 | state.r75;
    }
}
