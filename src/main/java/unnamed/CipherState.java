/*
 * Holds a large set of mutable int fields and nothing else, with no constructor logic and no
 * methods. Every field starts at 0 by Java's default initialization. The class and its fields are
 * package-private, so only classes in package unnamed can read or write them. Objects that share
 * one instance see each other's writes directly, so the order in which they run over it decides
 * the result.
 */
package unnamed;

/**
 * The words that the round classes read and rewrite in place.
 */
final class CipherState {
    /**
     * No field is volatile and nothing synchronizes, so an instance is to be used by one thread at
     * a time. Each field is a 32-bit int, so arithmetic on it wraps on overflow rather than
     * throwing; for example 0x7FFFFFFF + 1 gives 0x80000000. No code in this class refers to the
     * fields, so adding or renaming one changes nothing here.
     */
    int
        A, B, C, D, E, F, H, I, J, K, L, M, N, O, P, Q, R, S, T, V, W, X, Y, Z, a, aA, aD, aE, aF, aG,
        aH, aI, aJ, aK, aL, aM, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY, aa, ab, ad, ae, af, ag,
        ai, al, am, an, ao, ap, aq, ar, as, at, au, av, aw, ay, b, bA, bB, bC, bD, bE, bF, bG, bH, bI,
        bJ, bK, bL, bM, bN, bO, bQ, bR, bS, bT, bU, bV, bX, bY, bZ, ba, bb, be, bf, bg, bh, bi, bj, bk,
        bl, bn, bo, bp, br, bs, bt, bu, bv, bw, bx, by, c, cA, cB, cC, cD, cE, cF, ca, cb, cc, ce, cf,
        cg, ch, ci, cj, ck, cl, cm, cp, cq, cr, cs, ct, cu, cv, cw, cx, cy, cz, d, e, f, g, h, i, k, l,
        m, n, o, p, r, r1, r10, r100, r101, r102, r103, r104, r105, r106, r107, r108, r109, r11, r110,
        r111, r112, r113, r114, r115, r116, r117, r118, r119, r12, r120, r121, r122, r123, r124, r125,
        r126, r127, r128, r129, r13, r130, r131, r132, r133, r134, r135, r136, r137, r138, r139, r14,
        r140, r141, r142, r143, r144, r145, r146, r147, r148, r149, r15, r150, r151, r152, r153, r154,
        r155, r156, r157, r158, r159, r16, r160, r161, r162, r163, r164, r165, r166, r167, r17, r18,
        r19, r2, r20, r21, r22, r24, r3, r30, r32, r39, r4, r40, r41, r42, r43, r44, r45, r46, r47, r48,
        r49, r5, r50, r51, r52, r53, r54, r55, r56, r57, r58, r59, r6, r60, r61, r62, r63, r64, r65,
        r66, r67, r68, r69, r7, r70, r71, r72, r73, r74, r75, r76, r77, r78, r79, r8, r80, r81, r82,
        r83, r84, r85, r86, r87, r88, r89, r9, r90, r91, r92, r93, r94, r95, r96, r97, r98, r99, s,
        slice0, slice1, slice10, slice100, slice101, slice102, slice103, slice104, slice105, slice106,
        slice107, slice108, slice109, slice11, slice110, slice111, slice112, slice113, slice114,
        slice115, slice116, slice117, slice118, slice119, slice12, slice120, slice121, slice122,
        slice123, slice124, slice125, slice126, slice127, slice128, slice129, slice13, slice130,
        slice131, slice132, slice133, slice134, slice135, slice136, slice137, slice138, slice139,
        slice14, slice140, slice141, slice142, slice143, slice144, slice145, slice146, slice147,
        slice148, slice149, slice15, slice150, slice151, slice152, slice153, slice154, slice155,
        slice156, slice157, slice158, slice159, slice16, slice160, slice161, slice162, slice163,
        slice164, slice17, slice18, slice19, slice2, slice20, slice21, slice22, slice23, slice24,
        slice25, slice26, slice27, slice28, slice29, slice3, slice30, slice31, slice32, slice33,
        slice34, slice35, slice36, slice37, slice38, slice39, slice4, slice40, slice41, slice42,
        slice43, slice44, slice45, slice46, slice47, slice48, slice49, slice5, slice50, slice51,
        slice52, slice53, slice54, slice55, slice56, slice57, slice58, slice59, slice6, slice60,
        slice61, slice62, slice63, slice64, slice65, slice66, slice67, slice68, slice69, slice7,
        slice70, slice71, slice72, slice73, slice74, slice75, slice76, slice77, slice78, slice79,
        slice8, slice80, slice81, slice82, slice83, slice84, slice85, slice86, slice87, slice88,
        slice89, slice9, slice90, slice91, slice92, slice93, slice94, slice95, slice96, slice97,
        slice98, slice99, t, u, v, x, y;
}
