/*
 * Checks against a Spring context and database that CidadaoFormDbValidator refuses badly formed
 * CNS or CPF values before any lookup, and refuses values another Cidadao already holds with
 * T10ValueNotUniqueException. Each test builds a validator from the injected service and feeds it
 * forms from form; the test transaction is rolled back afterwards, so the stored Cidadao does not
 * reach the other test.
 */
package br.gov.bradebex.esus.user.validator;

import static org.assertj.core.api.Assertions.assertThatCode;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import br.gov.bradebex.esus.CidadaoForm;
import br.gov.bradebex.esus.validator.CidadaoFormDbValidatorService;
import br.ufsc.bridge.pec.model.cidadao.Cidadao;

import com.obdelix.seriet10.common.business.exceptions.T10ErrorException;
import com.obdelix.seriet10.common.business.exceptions.T10ValueNotUniqueException;

import javax.persistence.EntityManager;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

@SpringBootTest
@Transactional
class CidadaoFormDbValidatorTest {

	@Autowired
	private CidadaoFormDbValidatorService service;
	@Autowired
	private EntityManager em;

	@Test
	void formatoDepoisUnicidadeNoBanco() {
		Cidadao outro = new Cidadao();
		outro.setCns("700000000000005");
		outro.setCpf("52998224725");
		// This row's CNS and CPF become the taken values the later checks collide with.
		this.em.persist(outro);
		CidadaoFormDbValidator validator = CidadaoFormDbValidator.newInstance(this.service);

		assertThatCode(() -> validator.validate(form(null, "700000000000013", "11144477735"))).doesNotThrowAnyException();
		// Same values as the stored row but carrying its id, so they count as its own; the spaces
		// around the CNS do not fail the format check.
		assertThatCode(() -> validator.validate(form(outro.getId(), " 700000000000005 ", "52998224725"))).doesNotThrowAnyException();
		// With no id, the padded CNS still matches the stored one, so the spaces are ignored in
		// the comparison.
		assertThatThrownBy(() -> validator.validate(form(null, " 700000000000005 ", null)))
				.isInstanceOf(T10ValueNotUniqueException.class).hasMessage("Este CNS já está cadastrado");
		// The empty CNS raises nothing, so the CPF clash is the one reported.
		assertThatThrownBy(() -> validator.validate(form(null, "", "52998224725")))
				.isInstanceOf(T10ValueNotUniqueException.class).hasMessage("Este CPF já está cadastrado");
	}

	@Test
	void formatoInvalidoRecusadoAntesDoBanco() {
		CidadaoFormDbValidator validator = CidadaoFormDbValidator.newInstance(this.service);
		// isNotInstanceOf shows the failure comes from the format check; no row is stored in this
		// test.
		assertThatThrownBy(() -> validator.validate(form(null, null, "52998224724"))).isInstanceOf(T10ErrorException.class)
				.isNotInstanceOf(T10ValueNotUniqueException.class);
		assertThatThrownBy(() -> validator.validate(form(null, "700000000000006", null))).isInstanceOf(T10ErrorException.class)
				.isNotInstanceOf(T10ValueNotUniqueException.class);
		// A 13-digit CNS, shorter than the 15-digit values above.
		assertThatThrownBy(() -> validator.validate(form(null, "7000000000005", null))).isInstanceOf(T10ErrorException.class);
	}

	/**
	 * A null id stands for a Cidadao not yet stored.
	 */
	private static CidadaoForm form(Long id, String cns, String cpf) {
		CidadaoForm form = new CidadaoForm();
		form.getCidadaoKey().setCidadaoId(id);
		form.setCns(cns);
		form.setCpf(cpf);
		return form;
	}
}
