/*
 * Loads, saves, deletes and lists eligibility assessment records of the CDS module, working
 * between the persisted CdsAvaliacaoElegibilidade entity and the form objects used by callers.
 * Saving and paging are handed straight to CrudService and the paging query. Deletion first looks
 * the entity up through the DAO and refuses to remove one that is missing or already sent. Loading
 * fetches the entity by id and turns it into a FichaAvaliacaoElegibilidadeForm: coded fields
 * become enums, related entities become select DTOs, and professional headers, transport data,
 * citizen data and address are built as nested forms.
 */
package br.gov.bradebex.esus.cds.services.impl;

import br.gov.braretro.common.api.CpfCnsValue;
import br.gov.braretro.common.utils.SymmetricEncryptionUtils;
import br.gov.bradebex.esus.CrudService;
import br.gov.bradebex.esus.LocalidadeService;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade.FichaAvaliacaoElegibilidadeCidadaoForm;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade.FichaAvaliacaoElegibilidadeForm;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade.FichaAvaliacaoElegibilidadePageSeletor;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.avaliacaoelegibilidade.FichaAvaliacaoElegibilidadeRowItem;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.common.UnicaLotacaoHeaderForm;
import br.gov.bradebex.esus.cds.common.api.datatype.modules.common.VariasLotacoesHeaderForm;
import br.gov.bradebex.esus.cds.common.api.enums.common.CdsTurnoDbEnum;
import br.gov.bradebex.esus.cds.services.api.CdsProfissionalService;
import br.gov.bradebex.esus.cds.services.api.FichaAvaliacaoElegibilidadeService;
import br.gov.bradebex.esus.cds.services.impl.avaliacaoelegibilidade.FichaAvaliacaoElegibilidadeRowItemPagingQuery;
import br.gov.bradebex.esus.dto.transport.DataTransportFicha;
import br.gov.bradebex.esus.endereco.EnderecoForm;
import br.gov.bradebex.esus.endereco.TipoLogradouroSelectDto;
import br.gov.bradebex.esus.endereco.UfDto;
import br.gov.bradebex.esus.endereco.localidade.LocalidadeSelectDto;
import br.gov.bradebex.esus.etnia.select.EtniaSelectDto;
import br.gov.bradebex.esus.filter.seletor.cid.CidSelectDto;
import br.gov.bradebex.esus.model.atencaodomiciliar.TipoMotivoInegibilidade;
import br.gov.bradebex.esus.model.cds.CdsProfissional;
import br.gov.bradebex.esus.model.cds.StatusFichaEnum;
import br.gov.bradebex.esus.model.cds.atenddomiciliar.CdsSituacaoPresente;
import br.gov.bradebex.esus.model.cds.avaliacaoelegibilidade.CdsAvaliacaoElegibilidade;
import br.gov.bradebex.esus.model.helper.EnderecoConverterHelper;
import br.gov.bradebex.esus.model.res.enums.AtencaoDomiciliarModalidadeDbEnum;
import br.gov.bradebex.esus.model.res.enums.AtencaoDomiciliarOrigemDbEnum;
import br.gov.bradebex.esus.model.res.enums.TipoElegivelDbEnum;
import br.gov.bradebex.esus.model.res.enums.TipoInelegivelDbEnum;
import br.gov.bradebex.esus.pais.PaisSelectDto;
import br.ufsc.bridge.pec.backend.integration.enums.SituacaoPresenteDbEnum;
import br.ufsc.bridge.pec.data.DAO;
import br.ufsc.bridge.pec.model.cid10.Cid10;
import br.ufsc.bridge.pec.model.cidadao.JustificativaNaoPossuiCpf;
import br.ufsc.bridge.pec.model.common.Etnia;
import br.ufsc.bridge.pec.model.endereco.Localidade;
import br.ufsc.bridge.pec.model.endereco.Pais;
import br.ufsc.bridge.pec.model.endereco.TipoLogradouro;
import br.ufsc.bridge.pec.model.enums.CuidadorDbEnum;
import br.ufsc.bridge.pec.model.enums.JustificativaNaoPossuiCpfDbEnum;
import br.ufsc.bridge.pec.model.enums.NacionalidadeDbEnum;
import br.ufsc.bridge.pec.model.enums.RacaCorDbEnum;
import br.ufsc.bridge.pec.model.enums.Sexo;

import com.performer.util.NumberUtils;
import com.performer.util.StringUtils;
import com.obdelix.seriet10.common.business.exceptions.T10ErrorException;
import com.obdelix.seriet10.common.business.exceptions.T10Exception;
import com.obdelix.seriet10.common.types.PageDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

@Service
@Transactional
public class FichaAvaliacaoElegibilidadeServiceImpl implements FichaAvaliacaoElegibilidadeService {
	
	private final DAO dao;
	
	private final CdsProfissionalService profService;
	
	private final LocalidadeService localidadeService;
	
	private final CrudService crudService;
	
	private final FichaAvaliacaoElegibilidadeRowItemPagingQuery pagingQuery;
	
	/**
	 * Plain primary-key lookup through the DAO, shared by load and delete; delete treats a null
	 * result as a record that does not exist.
	 */
	private CdsAvaliacaoElegibilidade getById(Long id){
		return dao.find(CdsAvaliacaoElegibilidade.class, id);
	}
	
	@Override
	public FichaAvaliacaoElegibilidadeForm load(Long codigo) throws T10Exception {
		// The whole mapping happens in toForm, which also calls the professional and locality
		// services to fill the header and birth-municipality fields.
		return toForm(this.getById(codigo));		
	}
	
	@Override
	public void save(FichaAvaliacaoElegibilidadeForm form) throws T10Exception {
		// The form is saved as a whole by CrudService; no validation or conversion back to the
		// entity happens in this class.
		crudService.save(form);		
	}
	
	@Override
	public void delete(Long id) throws T10Exception {
		// The order matters: existence is checked first, so a missing id reports "does not exist"
		// rather than failing on the status read.
		CdsAvaliacaoElegibilidade avaliacaoElegibilidade = this.getById(id);
		if (avaliacaoElegibilidade == null) {
			throw new T10ErrorException("Esta ficha não existe ou já foi excluída.");
		}
		
		// A record whose status is ENVIADA has already been processed for sending to the central
		// server and must stay; any other status, including null, lets the removal go ahead.
		if(StatusFichaEnum.ENVIADA.equals(avaliacaoElegibilidade.getStFicha())){
	        throw new T10ErrorException(
	            "Esta ficha não pode ser excluída, pois já foi processada para ser enviada ao centralizador.");
	    }

	    dao.remove(avaliacaoElegibilidade);	    
	}
	
	@Override
	public PageDTO<FichaAvaliacaoElegibilidadeRowItem> getPage(FichaAvaliacaoElegibilidadePageSeletor seletor) throws T10Exception {
		// The selector's filters and paging are interpreted entirely by
		// FichaAvaliacaoElegibilidadeRowItemPagingQuery, which builds the row items.
		return pagingQuery.execute(seletor);
	}
	
	/**
	 * Builds the form field by field from the entity; lookup entities such as sex, modality,
	 * elegibility type, origin, caregiver, race, nationality and shift are turned into enums by
	 * their id, and each is left unset when the entity's reference is null.
	 */
	private FichaAvaliacaoElegibilidadeForm toForm(
			CdsAvaliacaoElegibilidade avaliacaoElegibilidade) {
		FichaAvaliacaoElegibilidadeForm form = new FichaAvaliacaoElegibilidadeForm();
		form.setCodigo(avaliacaoElegibilidade.getId());
		
		form.setDataNascimento(avaliacaoElegibilidade.getDataNascimento());
		
		String cnsCidadao = avaliacaoElegibilidade.getCnsCidadao();
		// The citizen's CNS is stored encrypted and is decrypted here; a blank value gives null
		// instead of being passed to the decryptor. The CPF on the next line is used as stored.
		form.setCns(StringUtils.isNotBlank(cnsCidadao) ? SymmetricEncryptionUtils.getInstance().decrypt(cnsCidadao) : null);
	
		form.setCpf(avaliacaoElegibilidade.getCpfCidadao());
		
		form.setNaoPossuiCpf(avaliacaoElegibilidade.getStNaoPossuiCpf());
		JustificativaNaoPossuiCpf justificativa = avaliacaoElegibilidade.getJustificativaNaoPossuiCpf();
		// The justification entity is mapped to its enum through its id, so an entity with id 3
		// becomes the enum constant whose id is 3.
		JustificativaNaoPossuiCpfDbEnum justificativaEnum = justificativa != null ? JustificativaNaoPossuiCpfDbEnum.getById(justificativa.getId()) : null;
		form.setJustificativaNaoPossuiCpf(justificativaEnum);
		
		// Each of the three CID-10 slots is converted independently, so any of them may be null
		// while the others are filled.
		form.setCidPrincipal(getCid10Dto(avaliacaoElegibilidade.getCid10Principal()));
		form.setCidSegundo(getCid10Dto(avaliacaoElegibilidade.getCid10Segundo()));
		form.setCidTerceiro(getCid10Dto(avaliacaoElegibilidade.getCid10Terceiro()));
		
		if(avaliacaoElegibilidade.getSexo() != null)
			form.setSexo(Sexo.getSexoById(avaliacaoElegibilidade.getSexo().getId()));
		if (avaliacaoElegibilidade.getAtencaoDomiciliarModalidade() != null) {
			AtencaoDomiciliarModalidadeDbEnum modalidadeAD = AtencaoDomiciliarModalidadeDbEnum.getEnumById(avaliacaoElegibilidade.getAtencaoDomiciliarModalidade().getId());
			form.setAtencaoDomiciliarModalidade(modalidadeAD);
		}
		
		form.setSituacaoesPresentes(buildSituacoesPresentes(avaliacaoElegibilidade.getSituacoesPresentes()));
		
		if(avaliacaoElegibilidade.getTipoElegivel() != null) {
			form.setTipoElegivelDbEnum(TipoElegivelDbEnum.getEnumById(avaliacaoElegibilidade.getTipoElegivel().getId()));
		}
		
		form.setTipoMotivoInegibilidadeDbEnums(buildTipoMotivoInelegibilidade(avaliacaoElegibilidade.getTipoMotivoInegibilidades()));
		
		if(avaliacaoElegibilidade.getAtencaoDomiciliarProcedencia() != null) {
			AtencaoDomiciliarOrigemDbEnum origem = AtencaoDomiciliarOrigemDbEnum.getDbEnumById(avaliacaoElegibilidade.getAtencaoDomiciliarProcedencia().getId());
			form.setAtencaoDomiciliarOrigemDbEnum(origem);
		}
		
		// The header always has a principal professional taken from the entity; its attendance
		// date is the record's registration date, and the municipality IBGE code comes from the
		// locality where the record originated, when one is set.
		VariasLotacoesHeaderForm variasLotacoesHeaderForm = new VariasLotacoesHeaderForm();
		
		// The principal professional is read without a null check, so a record is expected to
		// always have one; the shared-care professional below is optional.
		UnicaLotacaoHeaderForm principalUnicaLotacaoHeaderForm = profService.loadUnicaLotacaoHeaderForm(avaliacaoElegibilidade.getProfissionalPrincipal().getId());
		principalUnicaLotacaoHeaderForm.setDataAtendimento(avaliacaoElegibilidade.getDataCadastro());
		Localidade localidadeOrigem = avaliacaoElegibilidade.getLocalidadeOrigemFicha(); 
		if (localidadeOrigem != null) {
			principalUnicaLotacaoHeaderForm.setCodigoIbgeMunicipio(localidadeOrigem.getIbge());
		}
		variasLotacoesHeaderForm.setLotacaoFormPrincipal(principalUnicaLotacaoHeaderForm);
		
		// When no shared-care professional is present, that slot of the header form is simply left
		// unset.
		CdsProfissional profissionalAtendimentoCompartilhado = avaliacaoElegibilidade.getProfissionalAtendimentoCompartilhado();
		if (profissionalAtendimentoCompartilhado != null) {
			UnicaLotacaoHeaderForm profAtendimentoCompartilhadoHeaderForm = profService.loadUnicaLotacaoHeaderForm(profissionalAtendimentoCompartilhado.getId());
			variasLotacoesHeaderForm.setLotacaoFormAtendimentoCompartilhado(profAtendimentoCompartilhadoHeaderForm);
		}
		
		form.setHeaderForm(variasLotacoesHeaderForm);
		
		// The transport object already held by the new form is filled in place with status, origin
		// type, UUID and version, then set back on the form.
		DataTransportFicha dataTransport = form.getDataTransport();
		dataTransport.setStatusFicha(avaliacaoElegibilidade.getStFicha());
		dataTransport.setTpCdsOrigem(NumberUtils.castToInteger(avaliacaoElegibilidade.getTipoCdsOrigem(), null));
		dataTransport.setUuid(avaliacaoElegibilidade.getUuid());
		dataTransport.setVersaoFicha(avaliacaoElegibilidade.getVersaoFicha());		
		form.setDataTransport(dataTransport);
		
		FichaAvaliacaoElegibilidadeCidadaoForm fichaAvaliacaoElegibilidadeCidadaoForm = new FichaAvaliacaoElegibilidadeCidadaoForm();
		if (avaliacaoElegibilidade.getCdsCuidador() != null) {
			fichaAvaliacaoElegibilidadeCidadaoForm.setCuidador(CuidadorDbEnum.getDbEnumById(avaliacaoElegibilidade.getCdsCuidador().getId()));
		}
		// Caregiver CNS and CPF are combined into one CpfCnsValue; both are passed as stored, so
		// either or both may be null.
		fichaAvaliacaoElegibilidadeCidadaoForm.setCpfCnsCuidador(new CpfCnsValue(avaliacaoElegibilidade.getCnsCuidador(), avaliacaoElegibilidade.getCpfCuidador()));
		if (avaliacaoElegibilidade.getRacacor() != null) {
			fichaAvaliacaoElegibilidadeCidadaoForm.setRacaCor(RacaCorDbEnum.getDbEnumById(avaliacaoElegibilidade.getRacacor().getId()));
		}
		Etnia etnia = avaliacaoElegibilidade.getEtnia();
		if (etnia != null) {
			// The CADSUS code is carried along with the name.
			fichaAvaliacaoElegibilidadeCidadaoForm.setEtnia(new EtniaSelectDto(etnia.getId(), etnia.getNome(), etnia.getCodigoCadsus()));
			
		}
		fichaAvaliacaoElegibilidadeCidadaoForm.setDesconheceNomeMae(avaliacaoElegibilidade.getDesconheceMae());
		fichaAvaliacaoElegibilidadeCidadaoForm.setDesconheceNomePai(avaliacaoElegibilidade.getDesconheceNomePai());
		if (avaliacaoElegibilidade.getNacionalidade() != null) {
			fichaAvaliacaoElegibilidadeCidadaoForm.setNacionalidadeCidadao(NacionalidadeDbEnum.getDbEnumById(avaliacaoElegibilidade.getNacionalidade().getId()));
		}
		fichaAvaliacaoElegibilidadeCidadaoForm.setEmail(avaliacaoElegibilidade.getEmail());
		fichaAvaliacaoElegibilidadeCidadaoForm.setNisPisPasep(avaliacaoElegibilidade.getNisPisPasep());
		fichaAvaliacaoElegibilidadeCidadaoForm.setNomeCompleto(avaliacaoElegibilidade.getNomeCidadao());
		fichaAvaliacaoElegibilidadeCidadaoForm.setNomeMae(avaliacaoElegibilidade.getNomeMaeCidadao());
		fichaAvaliacaoElegibilidadeCidadaoForm.setNomePaiCidadao(avaliacaoElegibilidade.getNomePai());
		fichaAvaliacaoElegibilidadeCidadaoForm.setNomeSocial(avaliacaoElegibilidade.getNomeSocial());
		fichaAvaliacaoElegibilidadeCidadaoForm.setTelefoneReferencia(avaliacaoElegibilidade.getTelefoneReferencia());
		fichaAvaliacaoElegibilidadeCidadaoForm.setTelefoneResidencial(avaliacaoElegibilidade.getTelefoneResidencia());
		if(avaliacaoElegibilidade.getLocalidadeNascimentoCidadao() != null){
			// The birth municipality is fetched through LocalidadeService by its IBGE code rather
			// than converted from the entity directly.
			fichaAvaliacaoElegibilidadeCidadaoForm.setMunicipioNascimento(localidadeService.getLocalidadeSelectDtoByIbge(avaliacaoElegibilidade.getLocalidadeNascimentoCidadao().getIbge()));
		}
		
		EnderecoForm enderecoForm = new EnderecoForm();
		if(avaliacaoElegibilidade.getLocalidadeCidadao() != null){
			// The residence locality is converted with EnderecoConverterHelper, then its IBGE code
			// and the UF's DNE number are copied from the entity onto the DTOs, and the UF DTO is
			// also set on the address form.
			LocalidadeSelectDto localidadeDto = EnderecoConverterHelper.localidadeJpaToDto(avaliacaoElegibilidade.getLocalidadeCidadao());
			localidadeDto.setCodigoIBGE(avaliacaoElegibilidade.getLocalidadeCidadao().getIbge());
			enderecoForm.setMunicipio(localidadeDto);
			UfDto ufDto = localidadeDto != null ? localidadeDto.getUf() : null;
			ufDto.setNumeroDne(avaliacaoElegibilidade.getLocalidadeCidadao().getUf().getNumeroDne());
			enderecoForm.setUfDto(ufDto);
		}
		// Street fields are copied as stored, so empty or null values reach the address form
		// unchanged.
		enderecoForm.setBairroString(avaliacaoElegibilidade.getBairro());
		enderecoForm.setCep(avaliacaoElegibilidade.getCep());
		enderecoForm.setNumero(avaliacaoElegibilidade.getNumeroResidencia());
		enderecoForm.setLogradouro(avaliacaoElegibilidade.getNomeLogradouro());
		enderecoForm.setComplemento(avaliacaoElegibilidade.getComplemento());
		enderecoForm.setPontoDeReferencia(avaliacaoElegibilidade.getPontoReferencia());
		enderecoForm.setNumero(avaliacaoElegibilidade.getNumeroResidencia());
		enderecoForm.setSemNumero(avaliacaoElegibilidade.getStSemNumero());
		
		TipoLogradouro tipoLogradouro = avaliacaoElegibilidade.getTipoLogradouro();
		// The street type keeps id, name and DNE code together in its select DTO; no street type
		// gives null.
		enderecoForm.setTipoLogradouroSelectDto(tipoLogradouro != null ? new TipoLogradouroSelectDto(tipoLogradouro.getId(), tipoLogradouro.getNome(), tipoLogradouro.getDne()) : null );
		
		fichaAvaliacaoElegibilidadeCidadaoForm.setEnderecoForm(enderecoForm);
		// The country is reduced to an id-and-name select DTO and stays unset when the entity has
		// none.
		Pais pais = avaliacaoElegibilidade.getPais();
		if (pais != null) {
			fichaAvaliacaoElegibilidadeCidadaoForm.setPaisSelectDto(new PaisSelectDto(pais.getId(), pais.getNome()));
		}
		fichaAvaliacaoElegibilidadeCidadaoForm.setPortariaNaturalizacao(avaliacaoElegibilidade.getPortariaNaturalizacao());
		fichaAvaliacaoElegibilidadeCidadaoForm.setDtNaturalizacao(avaliacaoElegibilidade.getDataNaturalizacao());
		fichaAvaliacaoElegibilidadeCidadaoForm.setDtEntradaBrasil(avaliacaoElegibilidade.getDataEntradaBrasil());
		
		form.setAvaliacaoelegibilidadeCidadaoForm(fichaAvaliacaoElegibilidadeCidadaoForm);
		
		// The shift is set last and only when present, mapped to CdsTurnoDbEnum by its id.
		if (avaliacaoElegibilidade.getCdsTurno() != null) {
			form.setTurno(CdsTurnoDbEnum.getEnumById(avaliacaoElegibilidade.getCdsTurno().getId()));
		}
		
		return form;
	}

	/**
	 * A null or empty input gives an empty ArrayList, never null; otherwise each reason is mapped
	 * by id and the result keeps the input list's order, so [id 1, id 4] yields the enums with ids
	 * 1 and 4 in that order.
	 */
	private List<TipoInelegivelDbEnum> buildTipoMotivoInelegibilidade(List<TipoMotivoInegibilidade> values) {
		List<TipoInelegivelDbEnum> enums = new ArrayList<>();
		if(!CollectionUtils.isEmpty(values)) {
			enums = values.stream().map(value -> TipoInelegivelDbEnum.getEnumById(value.getId())).collect(Collectors.toList());
		}
		return enums;
	}
	
	/**
	 * Same null-or-empty rule as the reasons list, but the source is a Set, so the order of the
	 * resulting list follows the set's iteration order.
	 */
	private List<SituacaoPresenteDbEnum> buildSituacoesPresentes(Set<CdsSituacaoPresente> values) {
		List<SituacaoPresenteDbEnum> enums = new ArrayList<>();
		if(!CollectionUtils.isEmpty(values)) {
			enums = values.stream().map(value -> SituacaoPresenteDbEnum.getEnumById(value.getId())).collect(Collectors.toList());
		}
		return enums;
	}
	
	/**
	 * Returns null for a missing CID so the caller can assign the result directly; otherwise the
	 * DTO carries id, code, name and the CID's sex.
	 */
	private CidSelectDto getCid10Dto(Cid10 cid10){
		CidSelectDto dto = null;
		if(cid10 != null) {
			dto = new CidSelectDto(cid10.getId(), cid10.getCodigoCid10(), cid10.getNomeCid10(), cid10.getSexo());
		}
		return dto;
	}
	
	
	/**
	 * All collaborators arrive through constructor injection and are stored in final fields, so
	 * none of them is replaced after the service is built.
	 */
	public FichaAvaliacaoElegibilidadeServiceImpl(
		final DAO dao,
		final CdsProfissionalService profService,
		final LocalidadeService localidadeService,
		final CrudService crudService,
		final FichaAvaliacaoElegibilidadeRowItemPagingQuery pagingQuery
	) {
		this.dao = dao;
		this.profService = profService;
		this.localidadeService = localidadeService;
		this.crudService = crudService;
		this.pagingQuery = pagingQuery;
	}

}
