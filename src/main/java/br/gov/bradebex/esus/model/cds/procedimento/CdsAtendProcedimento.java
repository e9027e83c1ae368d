/*
 * JPA entity for one attended citizen on a procedures map. It points back to the
 * CdsMapaProcedimento that owns it and persists it by cascade. Besides the citizen's
 * identification, it records place, sex, shift, an initial-listening flag and the ordered list of
 * procedures done.
 */
package br.gov.bradebex.esus.model.cds.procedimento;

import br.gov.bradebex.esus.model.cds.CdsTurno;
import br.gov.bradebex.esus.model.res.SexoEntity;
import br.ufsc.bridge.pec.model.common.CdsLocalAtendimento;
import br.ufsc.bridge.pec.model.procedimento.Procedimento;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.OrderColumn;

import lombok.Getter;
import lombok.Setter;

/**
 * One atendimento (citizen line) of a ficha de procedimentos. The CNS is stored encrypted. The
 * procedures keep their order, and a procedure may repeat.
 */
@Entity
@Getter
@Setter
public class CdsAtendProcedimento {

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsMapaProcedimento cdsMapaProcedimento;

	private String numCartaoSus;

	private String cpfCidadao;

	private Date dtNascimento;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsLocalAtendimento localAtendimento;

	private String numProntuario;

	/**
	 * A lookup row; SexoEntity.getSexo() turns its id into the Sexo enum.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	private SexoEntity sexo;

	private Boolean stEscutaInicial;

	@ManyToOne(fetch = FetchType.LAZY)
	private CdsTurno cdsTurno;

	/**
	 * The order column keeps list positions, so a list [A, B, A] is stored as three join rows with
	 * ordem 0, 1 and 2 and reloads in that order. Procedures are not cascaded, so each one must
	 * already be persisted.
	 */
	@ManyToMany
	@JoinTable(name = "cds_atend_procedimento_procedimento",
			joinColumns = @JoinColumn(name = "cds_atend_procedimento_id"),
			inverseJoinColumns = @JoinColumn(name = "procedimento_id"))
	@OrderColumn(name = "ordem")
	private List<Procedimento> procedimentos = new ArrayList<>();
}
