/*
 * Attaches the statement image view to the activity's field by id when bound, and clears that
 * field when unbound.
 */
package com.zenrimex.secd.main;


import butterknife.ButterKnife;

import com.zenrimex.secd.R;

public class StatementActivity$$ViewBinder<T extends StatementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails on a missing view instead of leaving the field null.
    target.mStatementIv = finder.castView(finder.findRequiredView(source, R.id.m_statement_iv, "field 'mStatementIv'"), R.id.m_statement_iv, "field 'mStatementIv'");
  }

  @Override public void unbind(T target) {
    target.mStatementIv = null;
  }
}
