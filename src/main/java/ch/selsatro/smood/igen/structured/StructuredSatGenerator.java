/*
 * Generates SAT problems of fixed shape over integer variables, or over names from
 * StringGenerators.toString26: a unit clause per variable, every full sign pattern as a clause, a
 * ring of two-clause links between neighbours, and a ring of four three-literal clauses over each
 * run of three neighbours. Each method sizes its clause list to the exact count it adds, then
 * passes the collection to a SatProblem constructor. The ring methods wrap indices with modulo, so
 * the last variable links back to variable 0.
 */
package ch.selsatro.smood.igen.structured;

import ch.selsatro.smood.atom.literal.BooleanLiteral;
import ch.selsatro.smood.constraint.Clause;
import ch.selsatro.smood.dp.SatProblem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StructuredSatGenerator {
	
	public final static SatProblem<Integer> allSameSign(int numberOfVariables,boolean isPositive){
		int numberOfClauses = numberOfVariables;
		Collection<Clause<Integer>> clauses = new ArrayList<Clause<Integer>>(numberOfClauses);
		for(int i=0;i<numberOfVariables;i++){
			clauses.add(StructuredClauseGenerator.unitClause(i, isPositive));
		}
		return new SatProblem<Integer>(clauses);
	}
	
	public final static SatProblem<Integer> allClauses(int numberOfVariables){
		
		// Zero variables uses the no-argument SatProblem constructor, since 1<<0 would otherwise
		// yield one clause with no literals.
		if(numberOfVariables==0){
			return new SatProblem<Integer>();
		}
		// At 31 variables the shift turns negative and the ArrayList constructor throws
		// IllegalArgumentException.
		int numberOfClauses = 1<<numberOfVariables;
		Collection<Clause<Integer>> clauses = new ArrayList<Clause<Integer>>(numberOfClauses);
		for(int i=0;i<numberOfClauses;i++){
			List<BooleanLiteral<Integer>> lits = new ArrayList<BooleanLiteral<Integer>>(numberOfVariables);
			for(int j=0;j<numberOfVariables;j++){
				// A clear bit j of i gives variable j the flag true. For two variables, i = 0..3
				// gives (T,T), (F,T), (T,F), (F,F), each pattern exactly once.
				lits.add(BooleanLiteral.create(j, ( i & (1<<j)) == 0));
			}
			clauses.add(new Clause<Integer>(lits));
		}
		return new SatProblem<Integer>(clauses);
	}

	public final static SatProblem<Integer> xorRing(int numberOfVariables){
		
		// Variable i and its successor get the two clauses (i true, next false) and (i false, next
		// true); for three variables the links are 0-1, 1-2 and 2-0. With zero variables the loop
		// never runs, so the modulo never divides by zero.
		int numberOfClauses = 2*numberOfVariables;
		Collection<Clause<Integer>> clauses = new ArrayList<Clause<Integer>>(numberOfClauses);
		for(int i=0;i<numberOfVariables;i++){
			BooleanLiteral[] lits = new BooleanLiteral[] {BooleanLiteral.create(i,true) ,BooleanLiteral.create((i+1)%numberOfVariables,false)};
			clauses.add(new Clause<Integer>(lits));
			lits = new BooleanLiteral[] {BooleanLiteral.create(i,false) ,BooleanLiteral.create((i+1)%numberOfVariables,true)};
			clauses.add(new Clause<Integer>(lits));
		}
		return new SatProblem<Integer>(clauses);
	}
	
	public final static SatProblem<String> allClausesWithStringBase26(int numberOfVariables){
		
		// Same guard as allClauses, avoiding one empty clause from 1<<0.
		if(numberOfVariables==0){
			return new SatProblem<String>();
		}
		int numberOfClauses = 1<<numberOfVariables;
		Collection<Clause<String>> clauses = new ArrayList<Clause<String>>(numberOfClauses);
		for(int i=0;i<numberOfClauses;i++){
			List<BooleanLiteral<String>> lits = new ArrayList<BooleanLiteral<String>>(numberOfVariables);
			for(int j=0;j<numberOfVariables;j++){
				lits.add(BooleanLiteral.create(StringGenerators.toString26(j), ( i & (1<<j)) == 0));
			}
			clauses.add(new Clause<String>(lits));
		}
		return new SatProblem<String>(clauses);
	}

	public final static SatProblem<String> xorRingWithStringBase26(int numberOfVariables){
		
		// Mirrors xorRing, with names in place of indices.
		int numberOfClauses = 2*numberOfVariables;
		Collection<Clause<String>> clauses = new ArrayList<Clause<String>>(numberOfClauses);
		for(int i=0;i<numberOfVariables;i++){
			BooleanLiteral[] lits = new BooleanLiteral[] {BooleanLiteral.create(StringGenerators.toString26(i),true) ,BooleanLiteral.create(StringGenerators.toString26((i+1)%numberOfVariables),false)};
			clauses.add(new Clause<String>(lits));
			lits = new BooleanLiteral[] {BooleanLiteral.create(StringGenerators.toString26(i),false) ,BooleanLiteral.create(StringGenerators.toString26((i+1)%numberOfVariables),true)};
			clauses.add(new Clause<String>(lits));
		}
		return new SatProblem<String>(clauses);
	}
	
	public final static SatProblem<Integer> circular3XorSat(int numberOfVariables){
		
		// Each start i takes a, b and c as i, i+1 and i+2 modulo n, and adds four clauses whose
		// false flags number zero or two. With two variables c wraps back to a, so each clause
		// repeats one variable.
		int numberOfClauses = 4*numberOfVariables;
		Collection<Clause<Integer>> clauses = new ArrayList<Clause<Integer>>(numberOfClauses);
		for(int i=0;i<numberOfVariables;i++){
			Integer a = i;
			Integer b = (i+1)%numberOfVariables;
			Integer c = (i+2)%numberOfVariables;
			BooleanLiteral[] lits = new BooleanLiteral[] {BooleanLiteral.create(a,true) ,BooleanLiteral.create(b,true),BooleanLiteral.create(c,true) };
			clauses.add(new Clause<Integer>(lits));
			lits = new BooleanLiteral[] {BooleanLiteral.create(a,true) ,BooleanLiteral.create(b,false),BooleanLiteral.create(c,false) };
			clauses.add(new Clause<Integer>(lits));
			lits = new BooleanLiteral[] {BooleanLiteral.create(a,false) ,BooleanLiteral.create(b,true),BooleanLiteral.create(c,false) };
			clauses.add(new Clause<Integer>(lits));
			lits = new BooleanLiteral[] {BooleanLiteral.create(a,false) ,BooleanLiteral.create(b,false),BooleanLiteral.create(c,true) };
			clauses.add(new Clause<Integer>(lits));
		}
		return new SatProblem<Integer>(clauses);
	}
	
}
